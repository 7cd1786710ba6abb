package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.model.repositories.PaymentAccountRepository;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.RechargeOptionRto;
import com.teltetia.qeep.client.android.utils.converter.SubscriptionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Setters use postValue, so they can be called from any thread. Getters read getValue, though, so
 * a value posted just before may not be visible yet. If several values are posted before the main
 * thread runs, only the last one is delivered.
 */
public class BillingViewModel extends AndroidViewModel {

    /**
     * Current list of consumable products from Google Play.
     */
    private final MutableLiveData<List<ProductDetails>> consumableSkus = new MutableLiveData<>();

    /**
     * Current recharge options for consumable products
     */
    private final MutableLiveData<List<RechargeOptionRto>> consumableRechargeOptions = new MutableLiveData<>();

    /**
     * Network state of request to get supported consumable recharge options
     * Default is {@link NetworkState#LOADING}
     */
    private final MutableLiveData<NetworkState> consumableNetworkState = new MutableLiveData<>();

    /**
     * Campaign as set before its products are updated, and the subscription offer details
     * keyed by their combined id.
     */
    private final MutableLiveData<CampaignRto> mRawCampaignRto = new MutableLiveData<>();
    private final MutableLiveData<Map<String, ProductDetails.SubscriptionOfferDetails>> mSkuDetailsMap =
            new MutableLiveData<>(new HashMap<>());

    /**
     * Current recharge options for subscriptions
     */
    private final MutableLiveData<CampaignRto> subscriptionRechargeOptions = new MutableLiveData<>();

    /**
     * Network state of request to get supported subscription recharge options
     * Default is {@link NetworkState#LOADING}
     */
    private final MutableLiveData<NetworkState> subscriptionNetworkState = new MutableLiveData<>();

    /**
     * Currently selected product
     */
    private final MutableLiveData<ProductDetails> productDetails = new MutableLiveData<>();

    /**
     * Notify users of errors during purchase flow
     */
    private final MutableLiveData<String> purchaseErrorMessage = new MutableLiveData<>();

    /**
     * Processing state during purchase flow
     */
    private final MutableLiveData<BillingResult> purchaseProcessingState = new MutableLiveData<>();

    private final PaymentAccountRepository mRepository;

    private final MutableLiveData<String> lastPurchaseToken = new MutableLiveData<>();
    private final MutableLiveData<Long> lastFetch = new MutableLiveData<>();

    public BillingViewModel(Application application) {
        super(application);
        // setValue here makes LOADING the first value observers see, before any result is posted.
        // It must run on the main thread.
        consumableNetworkState.setValue(NetworkState.LOADING);
        subscriptionNetworkState.setValue(NetworkState.LOADING);
        mRepository = new PaymentAccountRepository(application);
    }

    public LiveData<PaymentAccountRto> getPaymentAccount(){
        return mRepository.getData();
    }

    public LiveData<CampaignRto> getRawCampaignRto() {
        return mRawCampaignRto;
    }

    public LiveData<Map<String, ProductDetails.SubscriptionOfferDetails>> getSkuDetailsMap() {
        return mSkuDetailsMap;
    }

    /**
     * Returns a LiveData with the list of supported consumable recharge options
     */
    public MutableLiveData<List<RechargeOptionRto>> getConsumableRechargeOptions() {
        return consumableRechargeOptions;
    }

    /**
     * Returns a LiveData for the network state for supported recharge options
     */
    public MutableLiveData<NetworkState> getConsumableNetworkState() {
        return consumableNetworkState;
    }

    /**
     * Returns the list of synced {@link ProductDetails}
     */
    public MutableLiveData<List<ProductDetails>> getConsumableSkus() {
        return consumableSkus;
    }

    /**
     * Returns a LiveData for the network state of subscription recharge options
     */
    public MutableLiveData<NetworkState> getSubscriptionNetworkState() {
        return subscriptionNetworkState;
    }

    /**
     * Returns the LiveData of the subscription campaign
     */
    public MutableLiveData<CampaignRto> getSubscriptionCampaign() {
        return subscriptionRechargeOptions;
    }

    public MutableLiveData<BillingResult> getPurchaseProcessingState() {
        return purchaseProcessingState;
    }

    public MutableLiveData<String> getPurchaseErrorMessage() {
        return purchaseErrorMessage;
    }

    /**
     * Please notice that the list of SkuDetails provided here is not completely synced yet.
     * This only really makes sense if the campaign is complete.
     */
    public void setRawCampaignRto(final CampaignRto campaignRto) {
        // This goes out asynchronously. An updateCampaign call that follows at once can still read
        // the previous campaign.
        mRawCampaignRto.postValue(campaignRto);
    }

    /*
    Maps the SkuDetails into the stored SubscriptionOfferDetailsMap mechanism
     */
    public void setSkuDetailsMapFrom(final List<ProductDetails.SubscriptionOfferDetails> skuDetailsList) {
        // The existing map instance is mutated and posted again rather than replaced. Entries
        // accumulate across calls and are never removed. Observers receive the same reference each
        // time, so comparing old and new maps cannot detect a change.
        final var updatedMap = mSkuDetailsMap.getValue() == null
                ? new HashMap<String, ProductDetails.SubscriptionOfferDetails>()
                : mSkuDetailsMap.getValue();
        // A null list leaves the map unchanged, but the map is still posted and observers fire.
        if (skuDetailsList != null) {
            for (final var s : skuDetailsList) {
                // Every offer is keyed under the fixed product id "com.qeep.plus". An offer with
                // the same combined id overwrites the earlier entry.
                updatedMap.put(SubscriptionUtil.getCombinedId("com.qeep.plus", s), s);
            }
        }
        mSkuDetailsMap.postValue(updatedMap);
    }

    /**
     * Currently selected product
     */
    public ProductDetails getProductDetails() {
        // This reads the current value directly. A product passed to setProductDetails may not be
        // visible until the post is dispatched.
        return productDetails.getValue();
    }

    public void setProductDetails(ProductDetails sku) {
        productDetails.postValue(sku);
    }

    public void updateCampaign(final List<SubscriptionOptionV2Rto> revisedProductsList,
                               final boolean areProductsComplete,
                               final List<SubscriptionOptionV2Rto> revisedCampaignProductsList,
                               final boolean areCampaignProductsComplete) {
        // If no raw campaign has arrived yet, nothing is published and the revised lists are
        // dropped.
        final var currentRto = mRawCampaignRto.getValue();
        CampaignRto updatedRto = null;

        if (currentRto != null) {
            // This works on a copy so the raw campaign stays unchanged and can be revised again
            // with other product lists.
            updatedRto = new CampaignRto(currentRto);
            updatedRto.setProducts(revisedProductsList);
            updatedRto.setIsProductsListComplete(areProductsComplete);
            updatedRto.setProductsCampaign(revisedCampaignProductsList);
            updatedRto.setIsCampaignProductsListComplete(areCampaignProductsComplete);

            subscriptionRechargeOptions.postValue(updatedRto);
        }
    }

    /**
     * This may still return the previous token if setLastPurchaseToken was called on another
     * thread just before.
     */
    public String getLastPurchaseToken() {
        return lastPurchaseToken.getValue();
    }

    public void setLastPurchaseToken(final String lastPurchaseToken) {
        this.lastPurchaseToken.postValue(lastPurchaseToken);
    }

    /**
     * null is accepted and clears the stored timestamp once the post is dispatched.
     */
    public void setLastFetch(final Long ts) {
        this.lastFetch.postValue(ts);
    }

    public Long getLastFetch() {
        return this.lastFetch.getValue();
    }
}
