/*
 * Backs a dialog that sells one premium feature: a chosen feature is combined with repository data
 * to give the sorted bundle list, its title, description and icon resources, and the Plus button
 * text. Most outputs are LiveData derived from mFeature, so setPremiumFeature drives most of the
 * screen. A uid from setUid starts a one-time fetch of the other user, whose image is joined with
 * the locked flag. onContinue either buys an affordable bundle through the credits repository or
 * publishes a PurchaseItem for the insufficient-credits case. setTimeRemaining runs a single
 * countdown timer, which onCleared cancels.
 */
package com.teltetia.qeep.client.android.model.viewmodel.payment;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.model.payment.PurchaseItem;
import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.domain.util.StringBooleanWrapper;
import com.teltetia.qeep.client.android.domain.util.TripleIntegerWrapper;
import com.teltetia.qeep.client.android.model.repositories.PaymentAccountRepository;
import com.teltetia.qeep.client.android.model.repositories.payment.CreditsOptionsRepository;
import com.teltetia.qeep.client.android.model.repositories.payment.FeatureLimitRepository;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.livedata.DoubleCombinationLiveData;
import com.teltetia.qeep.client.android.utils.livedata.TripleCombinationLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumFeatureDialogViewModel extends AndroidViewModel {

    /**
     * Holds the one running timer; null when none is running, so a later positive setTimeRemaining
     * can start a new one.
     */
    private CountDownTimer countDownTimer;
    private final FeatureLimitRepository mFeatureLimitRepository;
    private final CreditsOptionsRepository mCreditsRepository;
    private final PaymentAccountRepository mPaymentAccountRepository;

    /**
     * Holds the PurchaseItem to show when a bundle can't be afforded, or null when there is
     * nothing to show; observers reset it via insufficientCreditsItemProcessed.
     */
    private final MutableLiveData<PurchaseItem> mInsufficientPurchaseItem;


    public PremiumFeatureDialogViewModel(Application application) {
        super(application);

        // Plural resource ids put on each bundle as its description; entries are added here
        // because the field is created with an empty map.
        productTitles.put(QeepPremiumFeature.chat_request, R.plurals.premium_feature_title_chat_request);
        productTitles.put(QeepPremiumFeature.super_likes, R.plurals.premium_feature_title_super_likes);
        productTitles.put(QeepPremiumFeature.read_receipt, R.plurals.premium_feature_title_read_receipt);
        productTitles.put(QeepPremiumFeature.undo_dislike, R.plurals.premium_feature_title_undo_dislike);
        productTitles.put(QeepPremiumFeature.unlock_user, R.plurals.premium_feature_title_unlock_user);

        mFeatureLimitRepository = new FeatureLimitRepository(application);
        mCreditsRepository = new CreditsOptionsRepository(application);
        mPaymentAccountRepository = new PaymentAccountRepository(application);

        mInsufficientPurchaseItem = new MutableLiveData<>();

        mFeature = new MutableLiveData<>(null);

        // The repository map is keyed by feature, so mProducts re-sorts whenever either the
        // feature or the bundle map changes.
        LiveData<Map<QeepPremiumFeature, List<StoreBundleRto>>> sourceData = mCreditsRepository.getData();
        mProducts = new DoubleCombinationLiveData<List<StoreBundleRto>, QeepPremiumFeature, Map<QeepPremiumFeature, List<StoreBundleRto>>>(mFeature, sourceData) {
            @Override
            protected void combineValues(QeepPremiumFeature feature, Map<QeepPremiumFeature, List<StoreBundleRto>> products) {
                // Starts empty, so a null, UNKNOWN or unmapped feature, or an empty map, emits an
                // empty list rather than null.
                List<StoreBundleRto> value = new ArrayList<>();
                if (feature != null
                        && feature != QeepPremiumFeature.UNKNOWN
                        && products != null
                        && !products.isEmpty()) {
                    List<StoreBundleRto> bundles = products.get(feature);
                    if (bundles != null) {
                        value.addAll(bundles);
                        // largest amount first
                        Collections.sort(value, (a, b) -> Integer.compare(-a.getAmount(), -b.getAmount()));
                        for (StoreBundleRto bundle : value) {
                            // The list is new but its bundles are the repository's own objects, so
                            // these flags and descriptions are written onto those objects; 0
                            // stands in when the feature has no plural entry.
                            bundle.setDescription(productTitles.get(feature) != null ? productTitles.get(feature) : 0);
                        }
                        if (value.size() > 0) {
                            // After sorting, the largest bundle is marked best value and the
                            // second largest popular, e.g. 20 and 10 in the example above.
                            value.get(0).setBestValue(true);
                        }
                        if (value.size() > 1) {
                            value.get(1).setPopular(true);
                        }
                    }
                }
                setValue(value);
            }
        };

        // Emits null for null or UNKNOWN, and also for any feature missing from titles, since
        // HashMap.get returns null then.
        mTitleRes = Transformations.map(mFeature, (Function1<QeepPremiumFeature, Integer>) (value) -> {
            if (value == null || value == QeepPremiumFeature.UNKNOWN) {
                return null;
            }
            return titles.get(value);
        });

        mDescriptionRes = Transformations.map(mFeature, (Function1<QeepPremiumFeature, Integer>) (value) -> {
            if (value == null || value == QeepPremiumFeature.UNKNOWN) {
                return null;
            }
            return description.get(value);
        });

        mIconRes = Transformations.map(mFeature, (Function1<QeepPremiumFeature, Integer>) (value) -> {
            if (value == null || value == QeepPremiumFeature.UNKNOWN) {
                return null;
            }
            return icons.get(value);
        });

        mUser = new MutableLiveData<>();
        // mUid and mLocked are field initializers declared further down, but Java runs them before
        // the constructor body, so they are non-null here.
        mUserImage = new TripleCombinationLiveData<StringBooleanWrapper, UserRto, Long, Boolean>(mUser, mUid, mLocked) {

            // the other user is only loaded for the first uid received
            boolean first = true;

            @Override
            protected void combineValues(UserRto user, Long uid, Boolean locked) {
                // Only the first non-null uid triggers a fetch; later setUid calls change nothing
                // about which user is shown.
                if (uid != null && first) {
                    first = false;
                    loadOtherUser(uid);
                }
                if (user != null) {
                    // Emits the image URL with the current locked flag, which may still be null if
                    // setLocked has not been called.
                    setValue(new StringBooleanWrapper(user.imageURL, locked));
                } else {
                    setValue(null);
                }
            }
        };

        mQeepPlusButtonText = new DoubleCombinationLiveData<TripleIntegerWrapper, QeepPremiumFeature, List<FeatureLimitRto>>(mFeature, mFeatureLimitRepository.getData()) {
            @Override
            protected void combineValues(QeepPremiumFeature feature, List<FeatureLimitRto> featureLimits) {
                // Returning without setValue keeps the previous button text rather than clearing
                // it while data is missing.
                if (feature == null || featureLimits == null) {
                    return;
                }
                Integer titleRes = productTitles.get(feature);
                FeatureLimitRto data = null;
                // Takes the first limit whose feature matches; no match, or no Plus entry on it,
                // leaves the value unchanged.
                for (FeatureLimitRto limit : featureLimits) {
                    if (limit.feature == feature) {
                        data = limit;
                        break;
                    }
                }
                if (data == null || data.qeepPlus == null) {
                    return;
                }
                Integer quota = null;
                Integer buttonText;
                // Unlimited features use their own text and a null quota; limited ones share one
                // text plus the quota, e.g. quota 3 gives (free-amount text, title plural, 3).
                if (data.qeepPlus.unlimited) {
                    buttonText = qeepButtonTexts.get(feature);
                } else {
                    buttonText = R.string.premium_feature_dialog_qeep_plus_button_text_free_amount_feature;
                    quota = data.qeepPlus.quota;
                }
                setValue(new TripleIntegerWrapper(buttonText, titleRes, quota));
            }
        };

        mPaymentAccount = mPaymentAccountRepository.getData();
        // Null while the account is unknown, otherwise true only when the account is not already
        // Plus.
        mCanPurchaseQeepPlus = Transformations.map(
                mPaymentAccount,
                (Function1<PaymentAccountRto, Boolean>) (account) -> account != null ? !account.isQeepPlus() : null
        );
    }

    /**
     * Positions at or past the end of the current bundle list are ignored.
     */
    public void onContinue(int position) {
        List<StoreBundleRto> value = mProducts.getValue();
        if (value != null && value.size() > position) {
            startPurchase(value.get(position));
        }
    }

    /**
     * Every path except a complete insufficient-credits item ends by clearing
     * mInsufficientPurchaseItem, including a null product and a successful purchase start.
     */
    private void startPurchase(final StoreBundleRto product) {
        if (product != null) {
            if (product.isAffordable()) {
                mCreditsRepository.purchase(product);
            } else {
                // The insufficient-credits item needs both the account's credit count and a
                // subtitle for the feature; if either is missing the item is cleared instead of
                // shown.
                PaymentAccountRto account = mPaymentAccount.getValue();

                QeepPremiumFeature feature = mFeature.getValue();
                Integer credits;
                Integer titleRes;
                if (feature != null) {
                    titleRes = subtitles.get(feature);
                } else {
                    titleRes = null;
                }
                if (account != null) {
                    credits = account.credits;
                } else {
                    credits = null;
                }
                if (credits != null && titleRes != null) {
                    PurchaseItem item = new PurchaseItem(credits, titleRes);
                    mInsufficientPurchaseItem.setValue(item);
                    return;
                }
            }
        }
        mInsufficientPurchaseItem.setValue(null);
    }

    /**
     * Declared after the constructor yet initialised before its body runs, which the mUserImage
     * combination depends on.
     */
    private final MutableLiveData<Long> mUid = new MutableLiveData<>();
    private final MutableLiveData<QeepPremiumFeature> mFeature;
    private final LiveData<List<StoreBundleRto>> mProducts;
    private final LiveData<PaymentAccountRto> mPaymentAccount;
    private final LiveData<Boolean> mCanPurchaseQeepPlus;

    private final LiveData<Integer> mTitleRes;
    private final LiveData<Integer> mDescriptionRes;
    private final LiveData<Integer> mIconRes;

    private final MutableLiveData<UserRto> mUser;
    private final LiveData<StringBooleanWrapper> mUserImage;

    private final LiveData<TripleIntegerWrapper> mQeepPlusButtonText;

    /**
     * Left empty here and filled in the constructor; the other maps below are filled by
     * instance-initializer blocks at creation.
     */
    private final Map<QeepPremiumFeature, Integer> productTitles = new HashMap<>();
    private final Map<QeepPremiumFeature, Integer> titles = new HashMap<QeepPremiumFeature, Integer>() {{
        put(QeepPremiumFeature.chat_request, R.string.premium_feature_dialog_title_chat_request);
        put(QeepPremiumFeature.super_likes, R.string.premium_feature_dialog_title_super_likes);
        put(QeepPremiumFeature.read_receipt, R.string.premium_feature_dialog_title_read_receipt);
        put(QeepPremiumFeature.undo_dislike, R.string.premium_feature_dialog_title_undo_dislike);
        put(QeepPremiumFeature.unlock_user, R.string.premium_feature_dialog_title_unlock_user);
    }};
    private final Map<QeepPremiumFeature, Integer> subtitles = new HashMap<QeepPremiumFeature, Integer>() {{
        put(QeepPremiumFeature.chat_request, R.string.plus_store_subtitle_chat_request);
        put(QeepPremiumFeature.super_likes, R.string.plus_store_subtitle_super_likes);
        put(QeepPremiumFeature.read_receipt, R.string.plus_store_subtitle_read_receipt);
        put(QeepPremiumFeature.undo_dislike, R.string.plus_store_subtitle_undo_dislike);
        put(QeepPremiumFeature.unlock_user, R.string.plus_store_subtitle_unlock_user);
    }};
    private final Map<QeepPremiumFeature, Integer> description = new HashMap<QeepPremiumFeature, Integer>() {{
        put(QeepPremiumFeature.chat_request, R.string.premium_feature_dialog_description_chat_request);
        put(QeepPremiumFeature.super_likes, R.string.premium_feature_dialog_description_super_likes);
        put(QeepPremiumFeature.read_receipt, R.string.premium_feature_dialog_description_read_receipt);
        put(QeepPremiumFeature.undo_dislike, R.string.premium_feature_dialog_description_undo_dislike);
        put(QeepPremiumFeature.unlock_user, R.string.premium_feature_dialog_description_unlock_user);
    }};
    private final Map<QeepPremiumFeature, Integer> qeepButtonTexts = new HashMap<QeepPremiumFeature, Integer>() {{
        put(QeepPremiumFeature.chat_request, R.string.premium_feature_dialog_qeep_plus_button_text_unlimited_chat_request);
        put(QeepPremiumFeature.super_likes, R.string.premium_feature_dialog_qeep_plus_button_text_unlimited_super_likes);
        put(QeepPremiumFeature.read_receipt, R.string.premium_feature_dialog_qeep_plus_button_text_unlimited_read_receipt);
        put(QeepPremiumFeature.undo_dislike, R.string.premium_feature_dialog_qeep_plus_button_text_unlimited_undo_dislike);
        put(QeepPremiumFeature.unlock_user, R.string.premium_feature_dialog_qeep_plus_button_text_unlimited_unlock_user);
    }};
    private final Map<QeepPremiumFeature, Integer> icons = new HashMap<QeepPremiumFeature, Integer>() {{
        put(QeepPremiumFeature.chat_request, R.drawable.lst_qeep_plus_feature_chat_request);
        put(QeepPremiumFeature.super_likes, R.drawable.lst_qeep_plus_feature_super_like);
        put(QeepPremiumFeature.read_receipt, R.drawable.lst_qeep_plus_feature_read_receipt);
        put(QeepPremiumFeature.undo_dislike, R.drawable.lst_qeep_plus_feature_undo_dislike);
        put(QeepPremiumFeature.unlock_user, R.drawable.lst_qeep_plus_feature_unlock_user);
    }};

    /**
     * Seconds left, or null when no countdown is active.
     */
    private final MutableLiveData<Long> mTimeRemaining = new MutableLiveData<>();
    /**
     * Set to true only by the timer's onFinish; cancelling never sets it.
     */
    private final MutableLiveData<Boolean> mCountdownFinished = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCountdownRunning = new MutableLiveData<>();
    /**
     * Feeds mUserImage as the second value of each emitted wrapper.
     */
    private final MutableLiveData<Boolean> mLocked = new MutableLiveData<>();

    public LiveData<List<StoreBundleRto>> getProducts() {
        return mProducts;
    }

    public LiveData<Integer> getTitleRes() {
        return mTitleRes;
    }

    public LiveData<Integer> getDescriptionRes() {
        return mDescriptionRes;
    }

    public LiveData<Integer> getIconRes() {
        return mIconRes;
    }

    /**
     * Processing and success states come straight from the credits repository that handles
     * purchase.
     */
    public LiveData<Boolean> isProcessing() {
        return mCreditsRepository.getProcessing();
    }

    public LiveData<Boolean> isPurchaseSuccessful() {
        return mCreditsRepository.isPurchaseSuccessful();
    }

    public LiveData<Boolean> isQeepPlusOptionAvailable() {
        return mCanPurchaseQeepPlus;
    }

    public LiveData<StringBooleanWrapper> getUserImage() {
        return mUserImage;
    }

    /**
     * Emits (button text, title plural, quota), where quota is null for unlimited features.
     */
    public LiveData<TripleIntegerWrapper> getDoubleTextData() {
        return mQeepPlusButtonText;
    }

    public LiveData<Long> getCountdownTime() {
        return mTimeRemaining;
    }

    public LiveData<Boolean> isCountdownFinished() {
        return mCountdownFinished;
    }

    public LiveData<Boolean> isCountdownRunning() {
        return mCountdownRunning;
    }

    /**
     * Non-null means the last attempted bundle could not be afforded and the dialog should offer
     * credits.
     */
    public LiveData<PurchaseItem> isInsufficientPurchaseItem() {
        return mInsufficientPurchaseItem;
    }

    public void setPremiumFeature(QeepPremiumFeature feature) {
        this.mFeature.setValue(feature);
    }

    public void setUid(Long uid) {
        this.mUid.setValue(uid);
    }

    /**
     * A positive value always updates mTimeRemaining, but while a timer exists it keeps its
     * original end; only the first call after no timer starts one.
     */
    public void setTimeRemaining(final Long timeRemainingInSeconds) {
        if (timeRemainingInSeconds != null && timeRemainingInSeconds > 0L) {
            this.mTimeRemaining.setValue(timeRemainingInSeconds);
            if (countDownTimer == null) {
                // Converts seconds to milliseconds and ticks every second, e.g. 90 gives a 90000
                // ms timer whose ticks emit 89, 88 and so on by integer division.
                countDownTimer = new CountDownTimer(timeRemainingInSeconds * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTimeRemaining.setValue(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the field here lets the next positive setTimeRemaining create a
                        // fresh timer.
                        countDownTimer = null;
                        mCountdownRunning.setValue(false);
                        mCountdownFinished.setValue(true);
                    }
                }.start();
                mCountdownRunning.setValue(true);
            }
        } else {
            // Null or non-positive input clears the shown time and stops any running timer without
            // marking the countdown finished.
            this.mTimeRemaining.setValue(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                mCountdownRunning.setValue(false);
                countDownTimer = null;
            }
        }
    }

    public void setLocked(boolean locked) {
        this.mLocked.setValue(locked);
    }

    /**
     * Resets the item after the dialog has reacted, so the same item is not handled again on
     * re-observation.
     */
    public void insufficientCreditsItemProcessed() {
        this.mInsufficientPurchaseItem.setValue(null);
    }

    /**
     * Non-positive uids are not fetched, so mUser and therefore the user image stay empty.
     */
    private void loadOtherUser(Long uid) {
        if (uid != null && uid > 0) {
            QeepApi.getApi().getUserFor(uid).enqueue(new Callback<UserRto>() {
                @Override
                public void onResponse(Call<UserRto> call, Response<UserRto> response) {
                    // Retrofit on Android delivers these callbacks on the main thread, which
                    // setValue requires; an error response or empty body leaves mUser unchanged.
                    if (response.isSuccessful()) {
                        UserRto user = response.body();
                        if (user != null) {
                            mUser.setValue(user);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserRto> call, Throwable t) {

                }
            });
        }
    }

    @Override
    protected void onCleared() {
        // Cancelling stops ticks from writing into LiveData of a ViewModel that is being
        // discarded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onCleared();
    }
}
