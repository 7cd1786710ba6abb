/*
 * Overrides three PrimaryButton hooks to supply a different layout, text color and spinner color;
 * each constructor only passes its arguments to the matching PrimaryButton constructor.
 */
package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;

/**
 * Secondary button: the secondary layout and dark text on a light background. All behavior is
 * inherited from PrimaryButton.
 */
public class SecondaryButton extends PrimaryButton {

    public SecondaryButton(final Context context) {
        super(context);
    }

    public SecondaryButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondaryButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_secondary_progress_button;
    }

    @Override
    protected int getDefaultTextColor() {
        // Resolved through the view's context, so this returns a color value.
        return ContextCompat.getColor(getContext(), R.color.black_two);
    }

    @Override
    protected int getDefaultProgressCircleColor() {
        // A color resource id, not resolved here, unlike the text color above.
        return R.color.mango;
    }
}
