package com.teltetia.qeep.client.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.databinding.ViewNearbyNativeAdBinding;
import com.teltetia.qeep.client.android.databinding.ViewUnifiedNativeAdNearbyBinding;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of nearby users with native ads in the placeholder rows that the repository inserts
 * between the users (rows whose user has the gender UNKNOWN). Ad rows have the view type
 * {@link #VIEW_TYPE_AD} and span the whole grid width.
 */
public abstract class NearbyAdapter extends GenericUserGridAdapter<NearbyListUserRto> {

    public static final int VIEW_TYPE_USER = 0;
    public static final int VIEW_TYPE_AD = 3;

    private List<NativeAd> adverts = new ArrayList<>();
    /**
     * The ad each placeholder row shows, by the row's primary key, so a row keeps its ad when it
     * is bound again. New rows get the loaded ads in turn.
     */
    private final Map<String, NativeAd> rowAdverts = new HashMap<>();
    private int nextAdvert;

    public NearbyAdapter(BaseActivity activity) {
        super(activity);
    }

    public void setAdverts(List<NativeAd> adverts) {
        this.adverts = adverts != null ? new ArrayList<>(adverts) : new ArrayList<>();
        // Ads that were replaced (and destroyed) are no longer shown.
        rowAdverts.values().retainAll(this.adverts);
        notifyDataSetChanged();
    }

    private static boolean isAdRow(NearbyListUserRto item) {
        return item != null && item.userRto != null && item.userRto.gender == Gender.UNKNOWN;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdRow(getItem(position)) ? VIEW_TYPE_AD : VIEW_TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            return new AdViewHolder(ViewNearbyNativeAdBinding.inflate(mInflater, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AdViewHolder) {
            ((AdViewHolder) viewHolder).bind(getAdvert(getItem(position)));
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    private NativeAd getAdvert(NearbyListUserRto item) {
        if (item == null || adverts.isEmpty()) {
            return null;
        }
        NativeAd ad = rowAdverts.get(item.primaryKey);
        if (ad == null) {
            ad = adverts.get(nextAdvert++ % adverts.size());
            rowAdverts.put(item.primaryKey, ad);
        }
        return ad;
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        private final ViewUnifiedNativeAdNearbyBinding adBinding;

        AdViewHolder(ViewNearbyNativeAdBinding binding) {
            super(binding.getRoot());
            adBinding = binding.unifiedNativeAdView;
            adBinding.getRoot().setHeadlineView(adBinding.unifiedAdviewHeadline);
            adBinding.getRoot().setBodyView(adBinding.unifiedAdviewBody);
            adBinding.getRoot().setCallToActionView(adBinding.unifiedAdviewCallToAction);
            adBinding.getRoot().setIconView(adBinding.unifiedAdviewLogo);
            adBinding.getRoot().setMediaView(adBinding.unifiedAdviewMedia);
        }

        /**
         * Without an ad the row shows nothing.
         */
        void bind(NativeAd ad) {
            if (ad == null) {
                adBinding.getRoot().setVisibility(View.GONE);
                return;
            }
            adBinding.getRoot().setVisibility(View.VISIBLE);
            adBinding.unifiedAdviewHeadline.setText(ad.getHeadline());
            adBinding.unifiedAdviewBody.setText(ad.getBody());
            adBinding.unifiedAdviewCallToAction.setText(ad.getCallToAction());
            if (ad.getIcon() != null) {
                adBinding.unifiedAdviewLogo.setImageDrawable(ad.getIcon().getDrawable());
                adBinding.unifiedAdviewLogo.setVisibility(View.VISIBLE);
            } else {
                adBinding.unifiedAdviewLogo.setVisibility(View.GONE);
            }
            // Hands the ad to the view, which also fills the media view and registers the clicks.
            adBinding.getRoot().setNativeAd(ad);
        }
    }
}
