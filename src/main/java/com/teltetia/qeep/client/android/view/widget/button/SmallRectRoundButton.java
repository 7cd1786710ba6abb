/*
 * Variant of PrimaryButton that replaces only the layout resource; text and spinner colors keep
 * PrimaryButton's defaults, and each constructor only delegates to its PrimaryButton match.
 */
package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.teltetia.qeep.client.android.R;

/**
 * Small button with a rectangular rounded background. All behavior is inherited from
 * PrimaryButton.
 */
public class SmallRectRoundButton extends PrimaryButton {

    public SmallRectRoundButton(final Context context) {
        super(context);
    }

    public SmallRectRoundButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallRectRoundButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutRes() {
        // Only this layout choice differs from PrimaryButton; every other hook keeps its inherited
        // value.
        return R.layout.view_small_button;
    }
}
