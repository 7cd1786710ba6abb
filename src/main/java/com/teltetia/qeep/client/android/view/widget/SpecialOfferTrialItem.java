/*
 * A trial variant of the special offer item that swaps in the trial layout. After the parent's
 * init, it sets the period label to the "try for" string resource.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teltetia.qeep.client.android.R;

public class SpecialOfferTrialItem extends SpecialOfferItem {

    public SpecialOfferTrialItem(Context context) {
        super(context);
    }

    public SpecialOfferTrialItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialOfferTrialItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_special_offer_trial_item;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init, so within init this period value is the last one applied.
        setPeriod(R.string.special_offer_try_for);
    }

}
