/*
 * Abstract base for filter rows with a header, an icon and an expandable body that each subclass
 * supplies. It extends the base setupViews to also bind the overlay, header and image views. The
 * base setupLayout then sees a non-null overlay, so the expand click goes on the overlay rather
 * than on the text. Afterwards, all-caps is turned off on the header.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;

public abstract class AdvancedFilterExpandableView extends AdvancedFilterView {

    protected TextView headerTextView;
    protected ImageView imageView;


    public AdvancedFilterExpandableView(Context context) {
        super(context);
    }

    public AdvancedFilterExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedFilterExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews(final View parentView) {
        super.setupViews(parentView);
        // overlayView is declared in the base class. Setting it here, before setupLayout runs, is
        // what routes the expand/collapse tap to the overlay.
        overlayView = parentView.findViewById(R.id.overlay_selector);
        headerTextView = parentView.findViewById(R.id.txt_options_item_title);
        imageView = parentView.findViewById(R.id.image_view);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        headerTextView.setAllCaps(false);
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public AdvancedFilterRto getRto() {
        return rto;
    }

    @Override
    public void setRto(AdvancedFilterRto rto) {
        this.rto = rto;
    }

    public abstract View getExpandableView();
}
