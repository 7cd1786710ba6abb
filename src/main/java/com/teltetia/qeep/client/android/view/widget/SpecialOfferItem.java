/*
 * A recharge option item that uses its own layout and re-runs layout whenever its selection state
 * changes. setSelected first lets the parent apply the selected state. It then reassigns the
 * container's existing layout params and requests a layout, so any size change caused by the
 * selected state is measured again.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.teltetia.qeep.client.android.R;

public class SpecialOfferItem extends RechargeOptionItemView {
    int colorSelected;
    int colorUnselected;
    int colorSelectedText;
    int colorUnselectedText;

    public SpecialOfferItem(Context context) {
        super(context);
    }

    public SpecialOfferItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialOfferItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Skipped while the container has not been bound.
        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Reassigning the same LayoutParams object still marks the container for a new layout
            // pass.
            container.setLayoutParams(layoutParams);
            container.requestLayout();
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_special_offer_item;
    }
}
