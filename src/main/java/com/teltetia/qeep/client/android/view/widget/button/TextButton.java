/*
 * Variant of PrimaryButton that overrides its layout and both default colors, taking text and
 * spinner color from the same mango color resource; the constructors only delegate.
 */
package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;

/**
 * Button shown as text only, like a link, with the progress spinner of PrimaryButton.
 */
public class TextButton extends PrimaryButton {

    public TextButton(final Context context) {
        super(context);
    }

    public TextButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TextButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_text_button;
    }

    @Override
    protected int getDefaultTextColor() {
        // Resolved to a color value through the context, as in SecondaryButton.
        return ContextCompat.getColor(getContext(), R.color.mango);
    }

    @Override
    protected int getDefaultProgressCircleColor() {
        // Returned as the resource id, unresolved, like SecondaryButton's spinner color.
        return R.color.mango;
    }
}
