/*
 * Shows the signed-in user's own profile screen: name, age, photo, credit balance, a
 * profile-completion hint and a Qeep Plus upsell area that is either a plain button or a countdown
 * button for an expiring campaign. setupLayout wires the click handlers and observes the
 * activity-scoped billing and me view models plus a fragment-scoped countdown view model; the
 * first non-null me value of each view then creates the profile observer. Campaign updates pick
 * which upsell button shows and start a LoopingHandler whose ticks push the remaining time into
 * the countdown view model, whose observer writes it onto the expire button or refreshes
 * subscription products once it goes negative. onResume restarts the counter and shimmer for a
 * campaign already held and onPause stops both, while the last campaign, payment account and
 * button flag are kept in fields so later updates compare against them.
 */
package com.teltetia.qeep.client.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.payment.Provider;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod;
import com.teltetia.qeep.client.android.domain.rto.payment.Type;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.domain.util.StringAndDateConvertUtils;
import com.teltetia.qeep.client.android.events.LocationUpdateEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.interfaces.BottomNavigationElement;
import com.teltetia.qeep.client.android.interfaces.QPlusMenuable;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.viewmodel.BillingViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.CountdownViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.MeRtoViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.profile.ProfileViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.view.widget.ProfileOptionLabelView;
import com.teltetia.qeep.client.android.view.widget.ProfileTextOptionView;
import com.teltetia.qeep.client.android.view.widget.QPlusExpireButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;

/**
 * Each navigation method acts only when the host activity has the type it casts to; otherwise the
 * click does nothing.
 */
public class MyProfileFragment extends BaseBusFragment implements QPlusMenuable, BottomNavigationElement, OnDialogResultListener {

    SimpleDraweeView profileImage;

    TextView nameAndAgeUsername;

    TextView nameAndAgeAge;

    ProfileOptionLabelView balanceEntry;

    ProfileOptionLabelView preferenceEntry;

    ProfileOptionLabelView plusStoreEntry;

    ProfileTextOptionView completeProfileView;

    Button primaryButton;

    QPlusExpireButton expireButton;

    ShimmerFrameLayout shimmerView;

    NestedScrollView scrollView;

    private ProfileViewModel profileViewModel;

    private View editProfileView;

    private View profileOptionsSettingsView;

    private View profileOptionsFavoritesView;

    /**
     * Last non-null me value; openProfileEditor and loadProfile read the user uid from it.
     */
    private MeRto meRto;

    /**
     * Previous campaign, assigned at the end of onCampaignUpdate so the new expire value can be
     * compared with it; onResume and the counter loop also read it.
     */
    private CampaignRto campaignRto;
    private BillingViewModel billingViewModel;
    private CountdownViewModel countdownViewModel;

    /**
     * URL last applied to the profile image; a new image is only loaded when the URL differs from
     * this.
     */
    private String currentImageURL;

    /**
     * True only while a campaign with an expire display is shown to a non-Plus user;
     * updatePaymentStatus uses it so the primary and expire buttons are never both visible.
     */
    private boolean expireButtonEnabled;

    /**
     * Previous payment account, used to skip UI updates when credits or Plus status are unchanged.
     */
    private PaymentAccountRto paymentAccount;

    /**
     * Latest profile; completeProfile does nothing until it is set with a completion value.
     */
    private ProfileRto profileRto;
    /**
     * Created once on the first startCounter call and reused after stop.
     */
    private LoopingHandler handler;

    /**
     * Arguments are an empty bundle; the fragment reads no arguments.
     */
    public static MyProfileFragment newInstance() {
        final Bundle args = new Bundle();
        final MyProfileFragment fragment = new MyProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_my_profile;
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        // Later code null-checks shimmerView and the two name views, so the layout may omit them.
        scrollView = view.findViewById(R.id.scroll);

        profileImage = view.findViewById(R.id.profile_image);

        nameAndAgeUsername = view.findViewById(R.id.name);
        nameAndAgeAge = view.findViewById(R.id.age);

        balanceEntry = view.findViewById(R.id.profile_options_balance);
        preferenceEntry = view.findViewById(R.id.profile_options_preferences);
        plusStoreEntry = view.findViewById(R.id.profile_options_plus_store);
        completeProfileView = view.findViewById(R.id.profile_options_complete);

        primaryButton = view.findViewById(R.id.PrimaryButton);
        expireButton = view.findViewById(R.id.campaign_expire_button);
        shimmerView = view.findViewById(R.id.shimmer_view);

        editProfileView = view.findViewById(R.id.edit_profile);
        profileOptionsSettingsView = view.findViewById(R.id.profile_options_settings);
        profileOptionsFavoritesView = view.findViewById(R.id.profile_options_favorites);
    }

    @Override
    protected void setupLayout() {
        primaryButton.setText(R.string.discover_qeep_plus);
        // One listener is shared by the primary button, the expire button and the shimmer overlay,
        // so all three open the Qeep Plus membership screen.
        final View.OnClickListener buttonClickListener = v -> onPrimaryButton();
        primaryButton.setOnClickListener(buttonClickListener);
        expireButton.setOnClickListener(buttonClickListener);
        if (shimmerView != null) {
            shimmerView.setOnClickListener(buttonClickListener);
        }

        // The profile observer is bound to the view lifecycle, so it is set up again for each view.
        profileViewModel = null;
        // Without an activity no view models are observed and countdownViewModel stays unset.
        final BaseActivity baseActivity = activity();
        if (baseActivity != null) {
            ViewModelProvider activityViewModelProvider = new ViewModelProvider(baseActivity);
            billingViewModel = activityViewModelProvider.get(BillingViewModel.class);
            billingViewModel.getSubscriptionCampaign()
                    .observe(getViewLifecycleOwner(), campaignRto -> {
                        // A null campaign only stops the counter; the button visibility set by the
                        // last campaign stays as it was.
                        if (campaignRto != null) {
                            onCampaignUpdate(campaignRto);
                        } else {
                            stopCounter();
                        }
                    });
            billingViewModel.getPaymentAccount()
                    .observe(getViewLifecycleOwner(), paymentAccountRto -> {
                        // Null accounts are ignored, so the balance and buttons keep their
                        // previous state.
                        if (paymentAccountRto != null) {
                            onPaymentAccountUpdated(paymentAccountRto);
                        }
                    });
            activityViewModelProvider.get(MeRtoViewModel.class)
                    .getMe()
                    .observe(getViewLifecycleOwner(), this::updateMeData);
            // The counter view model is scoped to this fragment, while billing and me come from
            // the activity and are shared with other screens.
            this.countdownViewModel = new ViewModelProvider(this)
                    .get(CountdownViewModel.class);
            countdownViewModel.getCounter()
                    .observe(getViewLifecycleOwner(), this::updateExpireButton);
        }

        editProfileView.setOnClickListener(v -> openProfileEditor());
        profileImage.setOnClickListener(view -> openProfileEditor());
        completeProfileView.setOnClickListener(v -> completeProfile());
        plusStoreEntry.setOnClickListener(v -> openPlusStore());
        balanceEntry.setOnClickListener(v -> openBalance());
        preferenceEntry.setOnClickListener(v -> openPreferences());
        profileOptionsSettingsView.setOnClickListener(v -> openSettings());
        profileOptionsFavoritesView.setOnClickListener(v -> openMyFavorites());
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.fragment_title_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getToolbarTitle());

        // This key has no default here: the preferences label shows as new only while a positive
        // count is stored, and each resume uses up one.
        int minAdvancedFilterSettings = Storage.getIntValue("KEY_MIN_ADVANCED_FILTER_SETTINGS_VISITS");
        if (minAdvancedFilterSettings > 0) {
            minAdvancedFilterSettings--;
            Storage.setValue("KEY_MIN_ADVANCED_FILTER_SETTINGS_VISITS", minAdvancedFilterSettings);
            preferenceEntry.setLabelNewEnabled(true);
        } else {
            preferenceEntry.setLabelNewEnabled(false);
        }

        int plusStoreMinVisits;
        // On the first resume the plus store count starts at 5 and is decremented at once; traced
        // through, resumes see 5, 4, 3, 2, 1 and show the label, then 0 hides it from the sixth
        // resume on.
        if (!Storage.hasIntValue("KEY_MIN_PLUS_STORE_OPTION_VISITS")) {
            plusStoreMinVisits = 5;
            Storage.setValue("KEY_MIN_PLUS_STORE_OPTION_VISITS", plusStoreMinVisits);
        } else {
            plusStoreMinVisits = Storage.getIntValue("KEY_MIN_PLUS_STORE_OPTION_VISITS");
        }
        if (plusStoreMinVisits > 0) {
            plusStoreMinVisits--;
            Storage.setValue("KEY_MIN_PLUS_STORE_OPTION_VISITS", plusStoreMinVisits);
            plusStoreEntry.setLabelNewEnabled(true);
        } else {
            plusStoreEntry.setLabelNewEnabled(false);
        }

        // Restarts the counter and shimmer that onPause stopped, but only for a campaign already
        // received; a campaign arriving later starts the counter from onCampaignUpdate without the
        // shimmer.
        if (campaignRto != null && campaignRto.isShowExpire()) {
            startCounter();
            startShimmerEffect();
        }

        processPendingDialogs();
    }

    /**
     * Receives expireTimestamp minus the current time from the counter loop, for example 90,000
     * when the campaign ends 90,000 ms from now.
     */
    private void updateExpireButton(long beforeExpire) {
        if (beforeExpire >= 0) {
            expireButton.setSecondaryText(getFormattedTime(beforeExpire));
        } else {
            // A negative value means the campaign has expired: cached responses whose URL contains
            // the in-app subscription payment path are cleared so the following product request
            // fetches fresh data instead of the stale campaign.
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseInAppBillingActivity) {
                QeepApi.getInstance()
                        .clearCacheContaining(
                                "/payment/" + Provider.GOOGLE_INAPP.toString() + "/" + Type.SUBSCRIPTION.toString());
                ((BaseInAppBillingActivity) activity).getAvailableSubscriptionProducts();
            }
        }
    }

    private String getFormattedTime(long beforeExpire) {
        return getResources().getString(R.string.q_plus_expire_button_text_time,
                StringAndDateConvertUtils.getFormattedElapsedTime(beforeExpire));
    }

    /**
     * The hint shows only for a known completion below 100; for example 80 shows the option with
     * 80 in its extra text, while 100 or a missing value hides it.
     */
    private void updateProfile(ProfileRto profileRto) {
        this.profileRto = profileRto;
        if (profileRto != null && profileRto.getProfileComplete() != null && profileRto.getProfileComplete() < 100) {
            completeProfileView.setExtraText(getString(R.string.profile_option_complete_value, profileRto.getProfileComplete()));
            completeProfileView.setVisibility(View.VISIBLE);
        } else {
            completeProfileView.setVisibility(View.GONE);
        }
    }

    /**
     * Plus users see neither button; non-Plus users see the expire button when expireButtonEnabled
     * is set and the primary button otherwise.
     */
    private void updatePaymentStatus(final PaymentAccountRto paymentAccountRto) {
        primaryButton.setVisibility(!paymentAccountRto.isQeepPlus() && !expireButtonEnabled ? View.VISIBLE : View.GONE);
        expireButton.setVisibility(paymentAccountRto.isQeepPlus() || !expireButtonEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Null me values are ignored so the screen keeps the last user shown.
     */
    private void updateMeData(final MeRto meRto) {
        if (meRto != null) {
            this.meRto = meRto;
            // The profile view model and its observer are set up only for the first non-null me
            // value of each view. Later me updates reuse the uid observed then.
            if (profileViewModel == null) {
                BaseActivity activity = activity();
                if (activity != null) {
                    this.profileViewModel = new ViewModelProvider(activity).get(ProfileViewModel.class);
                    // The uid is fixed at the time of this call; a null profile from this live
                    // data triggers loadProfile to request it.
                    profileViewModel.getProfile(this.meRto.getUserRto().uid)
                            .observe(getViewLifecycleOwner(),
                                    profileRto -> {
                                        if (profileRto != null) {
                                            updateProfile(profileRto);
                                        } else {
                                            loadProfile();
                                        }
                                    });
                }
            }
            final UserRto userRto = meRto.getUserRto();
            if (nameAndAgeUsername != null) {
                nameAndAgeUsername.setText(userRto.name);
            }
            if (nameAndAgeAge != null) {
                nameAndAgeAge.setText(String.valueOf(userRto.age));
            }
            // currentImageURL is updated even when the new URL is null or empty, so a later valid
            // URL is not skipped as unchanged.
            final String imageURL = PhotoUtils.getImageURL(userRto.imageURL, PhotoSize.Size.MEDIUM, false);
            if (imageURL != null && !TextUtils.isEmpty(imageURL) && !imageURL.equals(currentImageURL)) {
                PhotoUtils.setImage(activity(), imageURL, profileImage, R.drawable.bgr_round_placeholder, true, false);
            }
            currentImageURL = imageURL;
        }
    }

    /**
     * profileViewModel is only set after meRto is stored, so meRto is non-null here; before the
     * first me value this does nothing.
     */
    private void loadProfile() {
        if (profileViewModel != null) {
            profileViewModel.loadProfile(meRto.getUserRto().uid, null);
        }
    }

    private void updateBalanceValue(final PaymentAccountRto paymentAccountRto) {
        if (paymentAccountRto != null) {
            // The title is built from a format string filled with the account's credit count.
            balanceEntry.setTitle(getString(R.string.balance_fragment_title_credits, paymentAccountRto.getCredits()));
        }
    }

    void openProfileEditor() {
        final BaseActivity activity = activity();
        if (activity instanceof QeepMainActivity) {
            final Bundle passedArguments = new Bundle();
            // Without a me value there is no uid to pass, so the editor is not opened.
            if (meRto != null) {
                passedArguments.putLong("profile-user-id", meRto.userRto.uid);
                ((QeepMainActivity) activity)
                        .showDetailFragment(
                                IFragmentContentTypes.EDIT_PROFILE,
                                FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP,
                                passedArguments);
            }
        }
    }

    /**
     * Only-home-town-missing cases get a targeted screen, photos first if no profile image and a
     * map if no home town; every other incomplete profile opens the full profile editor with an
     * empty bundle.
     */
    void completeProfile() {
        if (profileRto != null && profileRto.getProfileComplete() != null) {
            final BaseActivity activity = activity();
            if (profileRto.onlyHomeTownMissing()) {
                if (!profileRto.hasProfileImage()) {
                    if (activity instanceof FragmentManagerActivity) {
                        ((FragmentManagerActivity) activity)
                                .showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
                    }
                } else if (!profileRto.hasHomeTown()) {
                    // The map is opened through an event bus post rather than the activity, and
                    // only when Google Play services are available.
                    if (activity != null && activity.isGooglePlayServicesAvailable()) {
                        EventBus
                                .post(new SetContentEvent(IFragmentContentTypes.OPEN_GOOGLE_MAPS));
                    }
                }
            } else {
                if (activity instanceof FragmentManagerActivity) {
                    final Bundle passedArguments = new Bundle();
                    ((FragmentManagerActivity) activity)
                            .showDetailFragment(
                                    IFragmentContentTypes.PROFILE_EDITOR,
                                    FragmentManagerActivity.AnimationDirection.NONE,
                                    passedArguments);
                }
            }
        }
    }

    /**
     * Reached from the primary button, the expire button and the shimmer overlay.
     */
    void onPrimaryButton() {
        final BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity)
                    .showDetailFragment(IFragmentContentTypes.SETTINGS_MEMBERSHIP_QEEP_PLUS);
        }
    }

    void openPlusStore() {
        final BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity)
                    .showDetailFragment(IFragmentContentTypes.SETTINGS_MEMBERSHIP_PLUS_STORE);
        }
    }

    void openBalance() {
        final BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity)
                    .showDetailFragment(IFragmentContentTypes.SETTINGS_MEMBERSHIP_CREDITS);
        }
    }

    void openPreferences() {
        final BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity)
                    .showDetailFragment(IFragmentContentTypes.SETTINGS_ACCOUNT_DISCOVERY_SETTINGS);
        }
    }

    void openSettings() {
        final BaseActivity activity = activity();
        // Settings uses the right-to-left clean animation and requires the main activity, unlike
        // the other option entries that accept any FragmentManagerActivity.
        if (activity instanceof QeepMainActivity) {
            ((QeepMainActivity) activity)
                    .showDetailFragment(IFragmentContentTypes.SETTINGS_OVERVIEW,
                            FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT_CLEAN);
        }
    }

    void openMyFavorites() {
        final BaseActivity activity = activity();
        if (activity instanceof QeepMainActivity) {
            ((QeepMainActivity) activity)
                    .showDetailFragment(IFragmentContentTypes.MY_FAVORITES);
        }
    }

    /**
     * Makes the overlay visible before starting the shimmer; stopShimmerEffect hides it again.
     */
    protected void startShimmerEffect() {
        if (shimmerView != null) {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        }
    }

    protected void stopShimmerEffect() {
        if (shimmerView != null) {
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
        }
    }

    /**
     * The handler is stopped but kept, so startCounter can restart the same instance.
     */
    private void stopCounter() {
        if (handler != null) {
            handler.stop();
        }
    }

    /**
     * The loop reads the campaignRto field on every tick, so a newer campaign changes the
     * countdown without a new handler; nothing is pushed while the field is null.
     */
    private void startCounter() {
        if (handler == null) {
            handler = new LoopingHandler(() -> {
                if (campaignRto != null) {
                    long beforeExpire = campaignRto.getExpireTimestamp() - System.currentTimeMillis();
                    countdownViewModel.updateCounter(beforeExpire);
                }
            });
        }
        // Starting only when not running keeps repeated calls from onResume and onCampaignUpdate
        // from stacking loops.
        if (!handler.isRunning()) {
            handler.start(1000);
        }
    }

    private void onCampaignUpdate(CampaignRto campaignRto) {
        // Reset on every update, so a campaign that no longer shows expire, or a Plus account,
        // leaves the flag false.
        this.expireButtonEnabled = false;
        final PaymentAccountRto paymentAccountRto = billingViewModel.getPaymentAccount().getValue();
        if (paymentAccountRto != null && paymentAccountRto.isQeepPlus()) {
            this.expireButton.setVisibility(View.GONE);
            this.primaryButton.setVisibility(View.GONE);
        } else if (campaignRto.isShowExpire()) {
            this.expireButtonEnabled = true;
            this.primaryButton.setVisibility(View.GONE);
            this.expireButton.setVisibility(View.VISIBLE);
            boolean hasTrial = false;
            // One campaign product with a trial period longer than zero picks the trial wording;
            // if none has one, the no-trial wording is used.
            for (SubscriptionOptionV2Rto subscription : campaignRto.getProductsCampaign()) {
                SubscriptionPeriod trialPeriod = new SubscriptionPeriod(subscription.getTrialPeriod());
                if (trialPeriod.getDuration() > 0) {
                    hasTrial = true;
                    break;
                }
            }
            if (hasTrial) {
                this.expireButton.setPrimaryText(getString(R.string.q_plus_expire_button_text));
            } else {
                this.expireButton.setPrimaryText(getString(R.string.q_plus_expire_button_text_no_trial));
            }

            // A missing or zero campaign expire means there is nothing to count down to, so the
            // counter stops.
            if (campaignRto.getCampaignExpire() == null || campaignRto.getCampaignExpire() == 0) {
                stopCounter();
            } else if (this.campaignRto == null || this.campaignRto.getCampaignExpire() == null || !campaignRto.getCampaignExpire()
                    .equals(this.campaignRto.getCampaignExpire())) {
                startCounter();
            }
        } else {
            this.primaryButton.setVisibility(View.VISIBLE);
            this.expireButton.setVisibility(View.GONE);
        }
        // Stored last, so the comparisons above saw the previous campaign.
        this.campaignRto = campaignRto;
    }

    private void onPaymentAccountUpdated(PaymentAccountRto paymentAccountRto) {
        // The first account always updates both the balance and the buttons; later accounts do so
        // only when credits or Plus status changed.
        if (this.paymentAccount == null || this.paymentAccount.getCredits() != paymentAccountRto.getCredits()) {
            updateBalanceValue(paymentAccountRto);
        }
        // Button visibility is only reapplied on a Plus status change; campaign updates set
        // visibility themselves.
        if (this.paymentAccount == null || this.paymentAccount.isQeepPlus() != paymentAccountRto.isQeepPlus()) {
            updatePaymentStatus(paymentAccountRto);
        }
        this.paymentAccount = paymentAccountRto;
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle bundle) {
        // Only a confirmed complete-profile dialog opens the photos screen; other results are
        // ignored.
        if (requestCode == QeepRequestCodes.RequestCode.REQUEST_CODE_COMPLETE_PROFILE_DIALOG && resultCode == Activity.RESULT_OK) {
            final BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity)
                        .showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
            }
        }
    }

    /**
     * Location changes reload the profile so the completion data is requested again; before the
     * profile view model exists this does nothing.
     */
    @Subscribe
    public void onLocationUpdate(final LocationUpdateEvent event) {
        loadProfile();
    }

    @Override
    public void onPause() {
        // Counter and shimmer stop before the superclass pause; onResume starts them again if a
        // campaign with expire display is held.
        stopCounter();
        stopShimmerEffect();
        super.onPause();
    }

    @Override
    public void processPendingDialogs() {
        // Asks the bottom navigation activity to show dialogs queued for this screen's channel;
        // other activities show none.
        final BaseActivity activity = activity();
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((BaseBottomNavigationBarActivity) activity).processDialogQueue(getChannelFlag());
        }
    }

    @Override
    public int getChannelFlag() {
        // Dialogs queued under the PROFILE channel are the ones processed for this screen.
        return QueueableDialog.ChannelFlag.PROFILE;
    }

}
