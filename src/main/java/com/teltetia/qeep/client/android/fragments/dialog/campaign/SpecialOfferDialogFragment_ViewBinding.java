/*
 * Binds the special offer dialog's count and message text views over the countdown campaign
 * binding, clearing them on unbind before delegating up the chain.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SpecialOfferDialogFragment_ViewBinding extends CountdownCampaignDialogFragment_ViewBinding {

    private SpecialOfferDialogFragment target;

    public SpecialOfferDialogFragment_ViewBinding(SpecialOfferDialogFragment target, View source) {
        super(target, source);
        this.target = target;

        // The countdown binding already looked up special_offer_count optionally during super().
        // This second lookup makes the view mandatory and throws if it is missing.
        target.count = Utils.findRequiredViewAsType(source, R.id.special_offer_count, "field 'count'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.special_offer_message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        SpecialOfferDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.count = null;
        target.message = null;

        super.unbind();
    }
}
