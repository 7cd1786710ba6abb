/*
 * Wires a RechargeOptionItemView to its container and three price-related text views when
 * constructed, and clears all four fields on unbind. SpecialOfferItem_ViewBinding extends this
 * class and reuses its constructor and unbind.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class RechargeOptionItemView_ViewBinding implements Unbinder {
    private RechargeOptionItemView target;

    public RechargeOptionItemView_ViewBinding(RechargeOptionItemView target) {
        this(target, target);
    }

    public RechargeOptionItemView_ViewBinding(RechargeOptionItemView target, View source) {
        this.target = target;

        // The container must exist but is kept as a plain View, so there is no type check on it.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        // These three lookups are optional: a layout without, say, text_view_period leaves
        // textPeriod null instead of throwing, so the widget's code must handle null for all
        // three.
        target.textPrice = Utils.findOptionalViewAsType(source, R.id.text_view_price, "field 'textPrice'", TextView.class);
        target.textPeriod = Utils.findOptionalViewAsType(source, R.id.text_view_period, "field 'textPeriod'", TextView.class);
        target.textPricePerPeriod = Utils.findOptionalViewAsType(source, R.id.text_view_price_per_period, "field 'textPricePerPeriod'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeOptionItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail on the null check before it
        // touches the widget's fields.
        this.target = null;

        target.container = null;
        target.textPrice = null;
        target.textPeriod = null;
        target.textPricePerPeriod = null;
    }
}
