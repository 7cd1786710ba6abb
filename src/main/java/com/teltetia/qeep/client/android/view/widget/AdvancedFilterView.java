/*
 * Base of the filter row views. The constructor inflates getLayoutRes into the view itself, then
 * calls setupViews and setupLayout, which subclasses override. Those hooks therefore run before
 * any subclass field initialiser. The row holds an rto and a listener, and a tap asks the listener
 * to toggle expansion by sending the rto's field key and the inverse of its expanded flag. The
 * state change itself is left to the listener.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.interfaces.OnAdvancedOptionChangedListener;

public class AdvancedFilterView extends LinearLayout {

    protected OnAdvancedOptionChangedListener mListener;

    protected AdvancedFilterRto rto;

    protected View overlayView;
    protected TextView textView;

    public AdvancedFilterView(Context context) {
        this(context, null);
    }

    public AdvancedFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated children become this layout's own children.
        View parentView = LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        setupViews(parentView);
        setupLayout();
    }

    protected void setupViews(final View parentView) {
        textView = parentView.findViewById(R.id.text_view);
    }

    protected int getLayoutRes() {
        return R.layout.view_options_item_hint;
    }

    public void setListener(OnAdvancedOptionChangedListener mListener) {
        this.mListener = mListener;
    }

    public TextView getTextView() {
        return textView;
    }

    public AdvancedFilterRto getRto() {
        return rto;
    }

    public void setRto(AdvancedFilterRto rto) {
        this.rto = rto;
    }

    protected void setupLayout() {
        // overlayView is only set by subclasses that bind it. When it is null the text view takes
        // the click, so the layout must contain text_view.
        if (overlayView != null) {
            overlayView.setOnClickListener(v -> {
                if (mListener != null && rto != null) {
                    // For example, an rto with isExpanded true sends false, which is a request to
                    // collapse.
                    mListener.onExpandedStateChange(rto.getFieldKey(), !rto.isExpanded());
                }
            });
        } else {
            textView.setOnClickListener(v -> {
                if (mListener != null && rto != null) {
                    mListener.onExpandedStateChange(rto.getFieldKey(), !rto.isExpanded());
                }
            });
        }
    }
}
