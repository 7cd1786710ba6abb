/*
 * Turns the first bundle offer in the inherited credit options into observable values for a
 * special-offer screen: product rows, price, full price, description and a countdown label. Every
 * derived LiveData hangs off mSpecialOffer, which is itself mapped from mCreditOptions, so values
 * update whenever the options change. Mapping the description also starts or resets a
 * CountDownTimer, and that timer feeds mTimeRemaining, which drives the red label and its
 * visibility. Purchases go through mCreditsRepository when the offer is affordable; otherwise an
 * insufficient-credits item is published for the UI.
 */
package com.teltetia.qeep.client.android.model.viewmodel.payment;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.model.payment.PlusStoreItem;
import com.teltetia.qeep.client.android.domain.model.payment.PurchaseItem;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.model.repositories.PaymentAccountRepository;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlusStoreSpecialOfferViewModel extends BasePlusStoreViewModel {
    private final LiveData<PaymentAccountRto> mPaymentAccount;
    private final LiveData<StoreBundleRto> mSpecialOffer;
    protected final LiveData<List<PlusStoreItem>> mProducts;
    protected final LiveData<Integer> mSpecialOfferPrice;
    protected final LiveData<Integer> mSpecialOfferFullPrice;
    protected final LiveData<String> mSpecialOfferDescription;
    protected final LiveData<String> mSpecialOfferRedLabel;
    protected final LiveData<Boolean> mSpecialOfferRedLabelVisibility;
    protected final MutableLiveData<PurchaseItem> mInsufficientPurchaseItem = new MutableLiveData<>();
    protected MutableLiveData<Boolean> mTimerFinished = new MutableLiveData<>(false);
    protected final MutableLiveData<Long> mTimeRemaining = new MutableLiveData<>(null);

    protected CountDownTimer countDownTimer;

    public PlusStoreSpecialOfferViewModel(Application application) {
        super(application);
        mPaymentAccount = new PaymentAccountRepository(application).getData();

        // Takes only the first bundle listed under the bundle feature, and yields null when the
        // key is missing or its list is empty.
        mSpecialOffer = Transformations.map(mCreditOptions, map -> {
            List<StoreBundleRto> bundleOffers = map.get(QeepPremiumFeature.bundle);
            return bundleOffers != null && !bundleOffers.isEmpty() ? bundleOffers.get(0) : null;
        });

        // Emits an empty list rather than null when there is no offer or no content. A feature
        // with content {X: 3} and nonzero icon and name resources becomes one row with count 3.
        mProducts = Transformations.map(mSpecialOffer, specialOffer -> {
            ArrayList<PlusStoreItem> data = new ArrayList<>();
            if (specialOffer != null && specialOffer.getContent() != null) {
                Map<QeepPremiumFeature, Integer> content = specialOffer.getContent();

                for (QeepPremiumFeature feature : content.keySet()) {
                    Integer featureCount = content.get(feature);
                    // A null count is shown as 0 rather than dropping the feature.
                    int count = featureCount != null ? featureCount : 0;
                    int icon = ResourceUtils.getPremiumFeatureIconRes(feature);
                    int name = ResourceUtils.getPremiumFeatureProductRes(feature);

                    // Features that have no icon or name resource (id 0) are skipped so no row
                    // renders without them.
                    if(name != 0 && icon != 0) {
                        data.add(new PlusStoreItem(feature, name, 0, icon, count, false));
                    }
                }
            }

            return data;
        });

        mSpecialOfferPrice = Transformations.map(mSpecialOffer, specialOffer -> {
            return specialOffer != null ? specialOffer.getCredits() : null;
        });

        mSpecialOfferFullPrice = Transformations.map(mSpecialOffer, specialOffer -> {
            return specialOffer != null ? specialOffer.getCreditsRRP() : null;
        });

        // Besides returning the body, this mapping restarts the countdown each time a non-null
        // offer with an expiry arrives. Transformations.map only runs while its result has an
        // active observer, so the timer starts only once the description is observed.
        mSpecialOfferDescription = Transformations.map(mSpecialOffer, specialOffer -> {
            if (specialOffer != null) {
                if(specialOffer.getExpire() != null) {
                    setTimeRemaining(specialOffer.getExpire(), specialOffer.getInitialTimestamp());
                }
                return specialOffer.getBody();
            }
            return null;
        });

        mSpecialOfferRedLabel = Transformations.map(mTimeRemaining, timeRemaining -> {
            if(timeRemaining != null) {
                return StaticMethods.getTimeAsString(timeRemaining);
            }

            return null;
        });

        // True whenever a remaining time is known, so the label hides exactly when mTimeRemaining
        // is null.
        mSpecialOfferRedLabelVisibility = Transformations.map(mTimeRemaining, timeRemaining -> {
            return timeRemaining != null;
        });
    }

    public LiveData<PaymentAccountRto> getPaymentAccount() {
        return mPaymentAccount;
    }


    public LiveData<List<PlusStoreItem>> getProducts() {
        return mProducts;
    }

    public LiveData<String> getSpecialOfferDescription() {
        return mSpecialOfferDescription;
    }

    public LiveData<String> getSpecialOfferRedLabel() {
        return mSpecialOfferRedLabel;
    }

    public LiveData<Boolean> getSpecialOfferRedLabelVisibility() {
        return mSpecialOfferRedLabelVisibility;
    }

    public LiveData<Integer> getSpecialOfferPrice() {
        return mSpecialOfferPrice;
    }

    public LiveData<Integer> getSpecialOfferFullPrice() {
        return mSpecialOfferFullPrice;
    }

    public LiveData<Boolean> getProcessing() {
        return mCreditsRepository.getProcessing();
    }

    /**
     * @return
     * - true: successful
     * - false: unsuccessful
     * - null: not set
     */
    public LiveData<Boolean> isPurchaseSuccessful() {
        return mCreditsRepository.isPurchaseSuccessful();
    }

    public LiveData<Boolean> isTimerFinished() {
        return mTimerFinished;
    }

    public MutableLiveData<PurchaseItem> getInsufficientCreditsPurchaseItem() {
        return mInsufficientPurchaseItem;
    }

    public void startPurchase() {
        // mSpecialOffer only holds a value once the map has run, which requires one of its derived
        // LiveData to be observed; otherwise null is passed and the insufficient item is cleared.
        startPurchase(mSpecialOffer.getValue());
    }

    /**
     * Publishes an insufficient-credits item only when the offer is unaffordable and both the
     * account's credits and the offer body are known. Every other path, including a started
     * purchase, resets that item to null.
     */
    public void startPurchase(StoreBundleRto product) {
        if(product != null) {
            if(product.isAffordable()) {
                mCreditsRepository.purchase(product);
            }else {
                PaymentAccountRto paymentAccount = getPaymentAccount().getValue();
                Integer credits = paymentAccount != null ? paymentAccount.credits : null;
                String description = product.getBody();

                if(credits != null && description != null) {
                    PurchaseItem purchaseItem = new PurchaseItem(credits, 0, description);
                    mInsufficientPurchaseItem.setValue(purchaseItem);
                    return;
                }
            }
        }

        mInsufficientPurchaseItem.setValue(null);
    }

    /**
     * expire is in seconds and initialTimestamp in milliseconds. For example, expire 3600 with
     * initialTimestamp 90 s ago leaves 3510 s; if more time has passed than expire, the result
     * clamps to 0.
     */
    private void setTimeRemaining(Long expire, Long initialTimestamp) {
        // Subtract the seconds elapsed since the offer's initial timestamp
        if(initialTimestamp != null) {
            long timePassedSeconds = (System.currentTimeMillis() - initialTimestamp)/1000;
            expire = Math.max(0, expire - timePassedSeconds);
        }

        if(expire != null && expire > 0) {
            // Set before the timer starts so the label shows immediately instead of waiting for
            // the first tick.
            mTimeRemaining.setValue(expire);

            // Cancels any earlier timer so only one countdown writes to mTimeRemaining when the
            // offer is re-emitted.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            countDownTimer = new CountDownTimer(expire * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the value to whole seconds remaining.
                    mTimeRemaining.setValue(millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Only sets the finished flag; mTimeRemaining keeps the last tick's value.
                    mTimerFinished.setValue(true);
                }
            }.start();
        }else {
            // An expired or zero offer stops any running countdown, and the null that follows
            // hides the red label.
            if(countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            mTimeRemaining.setValue(null);
        }
    }

    @Override
    protected void onCleared() {
        // Stops the timer so it cannot keep posting to this ViewModel's LiveData after it is
        // cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onCleared();
    }

    public void load() {
        // Delegates loading to the credits repository; any result reaches this class through
        // mCreditOptions and the mappings above.
        mCreditsRepository.loadData();
    }
}
