/*
 * A filter row that inflates a layout with a counter label and exposes that label so callers can
 * fill it in. It has no expandable body, so getExpandableView returns null.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class AdvancedFilterCountView extends AdvancedFilterExpandableView {

    protected TextView counterTextView;

    public AdvancedFilterCountView(Context context) {
        super(context);
    }

    public AdvancedFilterCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedFilterCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews(View parentView) {
        // The super call binds the text, overlay, header and image views that the base setupLayout
        // uses to attach the expand click.
        super.setupViews(parentView);
        // This runs inside the base constructor. Because the field has no initialiser, the
        // assignment is not overwritten once construction returns here.
        counterTextView = parentView.findViewById(R.id.text_view_counter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_filter_advanced_count;
    }

    public TextView getCounterTextView() {
        return counterTextView;
    }

    @Override
    public View getExpandableView() {
        return null;
    }
}
