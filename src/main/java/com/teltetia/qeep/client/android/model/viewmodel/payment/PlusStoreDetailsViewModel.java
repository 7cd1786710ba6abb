/*
 * Backs the store details screen for one selected premium feature. A three-source combination
 * merges the selected feature, all feature limits and the credit-option map into the product list.
 * When the user already has unlimited use of the feature, a single placeholder bundle replaces the
 * real products. setFeature picks the feature by position in the overview item list, so that list
 * must be loaded first. startPurchase either buys an affordable bundle or publishes an
 * insufficient-credits item.
 */
package com.teltetia.qeep.client.android.model.viewmodel.payment;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.model.payment.CreditsProductItem;
import com.teltetia.qeep.client.android.domain.model.payment.PlusStoreItem;
import com.teltetia.qeep.client.android.domain.model.payment.PurchaseItem;
import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.model.repositories.PaymentAccountRepository;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.utils.livedata.TripleCombinationLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlusStoreDetailsViewModel extends PlusStoreOverviewViewModel {

    /**
     * Read from this class's own repository instance when building the insufficient-credits item.
     */
    private final LiveData<PaymentAccountRto> mPaymentAccount;
    /**
     * Starts without a value, so the product list stays empty until setFeature posts one.
     */
    private final MutableLiveData<QeepPremiumFeature> mFeature;
    private final MediatorLiveData<List<CreditsProductItem>> mProducts;
    private final LiveData<Boolean> mButtonEnabled;
    private final MutableLiveData<PurchaseItem> mInsufficientPurchaseItem;

    public PlusStoreDetailsViewModel(@NonNull Application application) {
        super(application);
        final PaymentAccountRepository paymentAccountRepository = new PaymentAccountRepository(application);
        mPaymentAccount = paymentAccountRepository.getData();

        mFeature = new MutableLiveData<>();

        // Recomputed whenever any of the three sources changes. A missing input or an empty map
        // yields an empty list rather than null, so observers always receive a list.
        mProducts = new TripleCombinationLiveData<List<CreditsProductItem>, QeepPremiumFeature, List<FeatureLimitRto>, Map<QeepPremiumFeature, List<StoreBundleRto>>>(mFeature, mAllLimits, mCreditOptions) {
            @Override
            protected void combineValues(QeepPremiumFeature qeepPremiumFeature, List<FeatureLimitRto> currentLimits, Map<QeepPremiumFeature, List<StoreBundleRto>> qeepPremiumFeatureListMap) {
                final List<CreditsProductItem> newList = new ArrayList<>();
                if (qeepPremiumFeature != null && currentLimits != null && qeepPremiumFeatureListMap != null && !qeepPremiumFeatureListMap.isEmpty()) {
                    // May be null when no bundles exist for the feature, in which case no real
                    // products are added below.
                    final List<StoreBundleRto> featureProducts = qeepPremiumFeatureListMap.get(qeepPremiumFeature);

                    // The unlimited check runs before any real products are built. A feature with
                    // unlimited use therefore gets only the placeholder bundle, with a resource id
                    // of 0, instead of its purchasable bundles.
                    for (FeatureLimitRto limit : currentLimits) {
                        if (limit.feature == qeepPremiumFeature && limit.current != null && limit.current.unlimited) {
                            // User has unlimited for the selected feature, static "purchase bundle" product should be displayed
                            setValue(newList);
                            // create static products/bundle and prevent loading purchases logic
                            StoreBundleRto fakeStoreBundle = StoreBundleRto.getFakeStoreBundle();
                            newList.add(new CreditsProductItem(fakeStoreBundle, 0));
                            return;
                        }
                    }

                    if (featureProducts != null) {
                        for (StoreBundleRto bundle : featureProducts) {
                            // Each real product carries the product resource that ResourceUtils
                            // assigns to the selected feature.
                            newList.add(new CreditsProductItem(bundle, ResourceUtils.getPremiumFeatureProductRes(qeepPremiumFeature)));
                        }
                    }
                }

                setValue(newList);
            }
        };

        // The purchase button is disabled while the credits repository reports a purchase in
        // progress.
        mButtonEnabled = Transformations.map(mCreditsRepository.getProcessing(), (processing) -> !processing);

        // Carries a one-shot event. A non-null item asks the screen to show the
        // insufficient-credits dialog; null means there is nothing to show.
        mInsufficientPurchaseItem = new MutableLiveData<>();
    }

    public LiveData<List<CreditsProductItem>> getProducts() {
        return mProducts;
    }

    public LiveData<QeepPremiumFeature> getFeature() {
        return mFeature;
    }

    public LiveData<PaymentAccountRto> getPaymentAccount() {
        return mPaymentAccount;
    }

    public MutableLiveData<PurchaseItem> getInsufficientCreditsPurchaseItem() {
        return mInsufficientPurchaseItem;
    }

    public LiveData<Boolean> getButtonEnabled() {
        return mButtonEnabled;
    }

    /**
     * Does nothing when the overview items are not loaded yet, and position must index into that
     * list. Because postValue is used, the new feature reaches the product combination
     * asynchronously on the main thread.
     */
    public void setFeature(int position) {
        Log.d("PlusStoreDetailsVM", "setFeature:" + position);
        final List<PlusStoreItem> plusStoreItems = mPlusStoreItems.getValue();
        if (plusStoreItems != null) {
            final PlusStoreItem selectedItem = plusStoreItems.get(position);
            mFeature.postValue(selectedItem.getFeature());
        }
    }

    /**
     * A null product, or an unaffordable one with no known credit balance or no feature subtitle,
     * falls through to publishing null.
     */
    public void startPurchase(final StoreBundleRto product) {
        if (product != null) {
            if (product.isAffordable()) {
                mCreditsRepository.purchase(product);
            } else {
                final PaymentAccountRto account = getPaymentAccount().getValue();
                final QeepPremiumFeature feature = getFeature().getValue();
                // A value of 0 means no subtitle resource was found, and that alone prevents the
                // dialog item. Example: with 5 credits and a feature that has a subtitle resource,
                // the result is PurchaseItem(5, that resource).
                int featureRes = 0;
                if (feature != null) {
                    featureRes = ResourceUtils.getPremiumFeatureSubtitleRes(feature);
                }

                final Integer credits = account != null ? account.credits : null;

                if (credits != null && featureRes != 0) {
                    final PurchaseItem purchaseItem = new PurchaseItem(credits, featureRes);
                    mInsufficientPurchaseItem.setValue(purchaseItem);
                    // return, so that setValue != null is not overridden
                    return;
                }
            }
        }

        // set to null as an event, so that the dialog only gets displayed once
        mInsufficientPurchaseItem.setValue(null);
    }

}
