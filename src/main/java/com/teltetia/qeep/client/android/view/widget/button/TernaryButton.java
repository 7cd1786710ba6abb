/*
 * Button variant of PrimaryButton that keeps the parent's three constructors and overrides only
 * its default text colour and layout resource.
 */
package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.teltetia.qeep.client.android.R;

public class TernaryButton extends PrimaryButton {

    public TernaryButton(final Context context) {
        super(context);
    }

    public TernaryButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TernaryButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Resolves the black_two_40 colour through this view's resources.
     */
    @Override
    protected int getDefaultTextColor() {
        return getResources().getColor(R.color.black_two_40);
    }

    /**
     * Supplies view_tenary_progress_button as the layout resource in place of the parent's.
     */
    @Override
    protected int layoutRes() {
        return R.layout.view_tenary_progress_button;
    }
}
