/*
 * A recharge option item with its own layout and a discount header flag. Selecting it shows the
 * overlay, its background and the header flag; deselecting hides all three. Each view is
 * null-checked, so any view that is not bound is skipped.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teltetia.qeep.client.android.R;

public class CampaignOptionItem extends RechargeOptionItemView {

    protected View headerDiscount;
    protected View overlay;
    protected View overlayBackground;
    int colorSelected;
    int colorUnselected;
    int colorSelectedText;
    int colorUnselectedText;

    public CampaignOptionItem(Context context) {
        super(context);
    }

    public CampaignOptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CampaignOptionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (headerDiscount != null) {
            // The flag is VISIBLE only when the item is selected and textPeriod and its text are
            // non-null. Otherwise it is GONE, which also frees its space in the layout.
            headerDiscount.setVisibility((selected && textPeriod != null && textPeriod.getText() != null) ? VISIBLE : GONE);
        }
        if (overlay != null) {
            overlay.setVisibility(selected ? VISIBLE : GONE);
        }
        if (overlayBackground != null) {
            overlayBackground.setVisibility(selected ? VISIBLE : GONE);
        }
    }

    @Override
    protected void bindViews(View parentView) {
        // The parent binds its views first, including textPeriod, which setSelected reads.
        super.bindViews(parentView);
        headerDiscount = parentView.findViewById(R.id.header_flag);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_campaign_option_item;
    }
}
