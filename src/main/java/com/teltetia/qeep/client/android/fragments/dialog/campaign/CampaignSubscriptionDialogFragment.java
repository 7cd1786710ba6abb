/*
 * Campaign subscription dialog with its own layout that shows the campaign image and lists the
 * campaign's regular products, instead of the campaign product list the base class uses.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.os.Bundle;
import android.text.TextUtils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.utils.PhotoUtils;

import java.util.List;

public class CampaignSubscriptionDialogFragment extends BaseCampaignDialogFragment {

    /**
     * Created with an empty argument bundle, so all campaign data comes from the billing view
     * model.
     */
    public static CampaignSubscriptionDialogFragment newInstance() {
        Bundle args = new Bundle();
        CampaignSubscriptionDialogFragment fragment = new CampaignSubscriptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_subscription_campaign;
    }

    @Override
    protected void setupCampaignLayout(CampaignRto campaignRto) {
        // Loads the image only when the campaign has a non-empty URL; otherwise imageView keeps
        // its current content.
        if (!TextUtils.isEmpty(campaignRto.getImageURL())) {
            PhotoUtils.setImage(getContext(), campaignRto.getImageURL(), imageView);
        }
    }

    /**
     * Replaces the base source, so the adapter, the footer and the item count all work from
     * getProducts.
     */
    @Override
    protected List<SubscriptionOptionV2Rto> getSubscriptionOptions() {
        CampaignRto campaign = billingViewModel.getSubscriptionCampaign()
                .getValue();
        if (campaign != null) {
            return campaign.getProducts();
        }
        return null;
    }
}
