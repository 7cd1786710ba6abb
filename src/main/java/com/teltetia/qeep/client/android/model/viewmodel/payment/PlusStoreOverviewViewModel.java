/*
 * Builds the store overview from two repository streams, the per-feature limits and the
 * credit-option map. These are combined into a sorted list of store items, one per feature that
 * has offered bundles and all of its resources, plus a flag for the empty view. The first bundle
 * listed under the bundle feature is treated as a special offer. Its presence, title and body feed
 * separate LiveData, and if it has an expiry a CountDownTimer updates a seconds-remaining value
 * every second. The red label combines the offer with that countdown, and onCleared stops the
 * timer.
 */
package com.teltetia.qeep.client.android.model.viewmodel.payment;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.model.payment.PlusStoreItem;
import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.domain.util.StringBooleanWrapper;
import com.teltetia.qeep.client.android.model.repositories.payment.FeatureLimitRepository;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.utils.livedata.DoubleCombinationLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlusStoreOverviewViewModel extends BasePlusStoreViewModel {
    /**
     * Seconds left on the special offer, or null when no countdown is running. It is written only
     * with setValue, from setTimeRemaining and from the timer ticks.
     */
    private final MutableLiveData<Long> mTimeRemaining = new MutableLiveData<>();
    protected final FeatureLimitRepository mRepository;
    protected final LiveData<List<FeatureLimitRto>> mAllLimits;

    protected final LiveData<List<PlusStoreItem>> mPlusStoreItems;
    protected final LiveData<Boolean> mEmptyVisibility;

    private final LiveData<Boolean> mSpecialOfferVisibility;
    private final LiveData<String> mSpecialOfferTitle;
    private final LiveData<String> mSpecialOfferDescription;
    private final LiveData<StringBooleanWrapper> mSpecialOfferRedLabel;
    /**
     * At most one timer runs, because setTimeRemaining cancels the previous timer before it starts
     * or clears another.
     */
    private CountDownTimer countDownTimer;

    public PlusStoreOverviewViewModel(@NonNull Application application) {
        super(application);

        mRepository = new FeatureLimitRepository(application);
        mAllLimits = mRepository.getData();

        // Returns null when the map has no bundle entry, and that null hides the offer in every
        // derived value.
        final LiveData<StoreBundleRto> specialOfferLd = Transformations.map(mCreditOptions, (productMap) -> {
            final List<StoreBundleRto> list = productMap.get(QeepPremiumFeature.bundle);
            if (list != null) {
                return list.get(0);
            }
            return null;
        });

        // Starting the countdown is a side effect of this mapping. It begins only once visibility
        // is observed, and it restarts each time a new offer value arrives.
        mSpecialOfferVisibility = Transformations.map(specialOfferLd, input -> {
            if (input != null) {
                if (input.getExpire() != null) {
                    setTimeRemaining(input.getExpire(), input.getInitialTimestamp());
                }

                return true;
            }

            return false;
        });

        mSpecialOfferTitle = Transformations.map(specialOfferLd, input -> {
            if (input != null) {
                return input.getTitle();
            }

            return null;
        });

        mSpecialOfferDescription = Transformations.map(specialOfferLd, input -> {
            if (input != null) {
                return input.getBody();
            }

            return null;
        });

        // With no countdown the label shows the discount text; while a countdown runs it shows the
        // formatted remaining time and sets the timer flag. With no offer the label is null.
        mSpecialOfferRedLabel = new DoubleCombinationLiveData<StringBooleanWrapper, StoreBundleRto, Long>(specialOfferLd, mTimeRemaining) {
            @Override
            protected void combineValues(StoreBundleRto value1, Long value2) {
                String labelText;
                boolean showTimer;
                if (value1 != null) {
                    labelText = String.valueOf(value1.getDiscount());
                    showTimer = false;
                } else {
                    setValue(null);
                    return;
                }

                if (value2 != null) {
                    // we want to display the timer, no matter how much seconds are left
                    labelText = StaticMethods.getTimeAsString(value2);
                    showTimer = true;
                }

                setValue(new StringBooleanWrapper(labelText, showTimer));
            }
        };

        mPlusStoreItems = new DoubleCombinationLiveData<List<PlusStoreItem>, List<FeatureLimitRto>, Map<QeepPremiumFeature, List<StoreBundleRto>>>(mAllLimits, mCreditOptions) {
            @Override
            protected void combineValues(List<FeatureLimitRto> currentLimits, Map<QeepPremiumFeature, List<StoreBundleRto>> productMap) {
                // Null limits or a null map yield null items, and the empty-view flag treats null
                // the same as an empty list.
                if (currentLimits == null || productMap == null) {
                    setValue(null);
                    return;
                }

                final List<PlusStoreItem> newList = new ArrayList<>();

                for (FeatureLimitRto limit : currentLimits) {
                    // A feature is skipped when no bundles are offered for it, or when its title,
                    // subtitle or icon resource is missing (id 0).
                    if (!productMap.containsKey(limit.feature)) {
                        continue;
                    }

                    final int title = ResourceUtils.getPremiumFeatureTitleRes(limit.feature);
                    final int subtitle = ResourceUtils.getPremiumFeatureSubtitleRes(limit.feature);
                    final int icon = ResourceUtils.getPremiumFeatureIconRes(limit.feature);

                    if (title == 0 || subtitle == 0 || icon == 0) {
                        continue;
                    }

                    newList.add(new PlusStoreItem(limit.feature, title, subtitle, icon, limit.current.left, limit.current.unlimited));
                }

                // Items are ordered by the declaration order of the feature enum constants,
                // whatever order the limits list arrives in.
                Collections.sort(newList, (o1, o2) -> o1.getFeature().compareTo(o2.getFeature()));

                setValue(newList);
            }
        };

        // True for both null and empty item lists.
        mEmptyVisibility = Transformations.map(mPlusStoreItems, (plusStoreItems) -> plusStoreItems == null || plusStoreItems.isEmpty());
    }

    public LiveData<List<PlusStoreItem>> getPlusStoreItems() {
        return mPlusStoreItems;
    }

    public LiveData<Boolean> getSpecialOfferVisibility() {
        return mSpecialOfferVisibility;
    }

    public LiveData<String> getSpecialOfferTitle() {
        return mSpecialOfferTitle;
    }

    public LiveData<String> getSpecialOfferDescription() {
        return mSpecialOfferDescription;
    }

    public LiveData<StringBooleanWrapper> getSpecialOfferExpireText() {
        return mSpecialOfferRedLabel;
    }

    public LiveData<Boolean> getEmptyViewVisibility() {
        return mEmptyVisibility;
    }

    /**
     * remainingInput is an expiry in seconds. When an initial timestamp in milliseconds is given,
     * the seconds elapsed since then are subtracted. Example: an expiry of 3600 with a timestamp
     * 600000 ms ago gives an offset of 600, leaving 3000 seconds. If the elapsed time exceeds the
     * expiry, the result clamps to 0 and the countdown is cleared.
     */
    private void setTimeRemaining(Long remainingInput, final Long initialInput) {
        Long remainingTime = remainingInput;

        if (initialInput != null) {
            final Long offset = (System.currentTimeMillis() - initialInput) / 1000;
            remainingTime = Math.max(0, remainingInput - offset);
        }

        if (remainingTime != null && remainingTime > 0) {
            mTimeRemaining.setValue(remainingTime);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Ticks every second. Integer division truncates, so 2999 ms shows as 2. onFinish does
            // nothing, so the last tick's value stays in place.
            countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimeRemaining.setValue(millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        } else {
            // Clearing the value makes the red label fall back to the discount text.
            mTimeRemaining.setValue(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    /**
     * Cancels the timer so it stops writing to mTimeRemaining after the view model is discarded.
     */
    @Override
    protected void onCleared() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onCleared();
    }
}
