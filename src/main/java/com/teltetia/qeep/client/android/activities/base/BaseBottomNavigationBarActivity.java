/*
 * Runs a tabbed main screen: a pager with swiping turned off shows one page per BottomBarItem, and
 * detail screens are pushed onto the fragment back stack on top of it. setup wires the view
 * models: activity-area and conversation counters drive the tab badges and decide whether the
 * tooltip or the ad banner takes the bottom bar container. setupLayout then configures the banner
 * and calls initMainViewPager, which builds the pager and the tabs. A tab selection flows through
 * setBottomBarItem into the pager, whose page listener refreshes the toolbar, logs analytics and
 * may show an interstitial or the complete-profile dialog. Queueable dialogs wait in a
 * priority-sorted list and appear one at a time, gated by isShowingDialogFragmentFromQueue, while
 * deep links set startTab and route through showDetailFragment.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.WebSocketApplication;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.LocationUpdateEvent;
import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.ActivityAreaFragment;
import com.teltetia.qeep.client.android.fragments.BlockedUserFragment;
import com.teltetia.qeep.client.android.fragments.ConversationsOverviewFragment;
import com.teltetia.qeep.client.android.fragments.DiscoverySettingsFragment;
import com.teltetia.qeep.client.android.fragments.GenericUserListFragment;
import com.teltetia.qeep.client.android.fragments.MyFavoritesFragment;
import com.teltetia.qeep.client.android.fragments.MyProfileFragment;
import com.teltetia.qeep.client.android.fragments.NearbyFragment;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.bottom.MatchStackFragment;
import com.teltetia.qeep.client.android.fragments.dialog.CompleteProfileDialogFragment;
import com.teltetia.qeep.client.android.fragments.edit.EditOptionsFragment;
import com.teltetia.qeep.client.android.fragments.edit.profile.ProfileEditorProgressFragment;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusPage;
import com.teltetia.qeep.client.android.fragments.profile.MyProfileEditV2Fragment;
import com.teltetia.qeep.client.android.fragments.settings.GeneralSettingsFragment;
import com.teltetia.qeep.client.android.fragments.settings.NotificationsSettingsFragment;
import com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider;
import com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewFragment;
import com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider;
import com.teltetia.qeep.client.android.interfaces.BottomNavigationElement;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.OnDiscoverySettingsChangedListener;
import com.teltetia.qeep.client.android.interfaces.OnGenderChangedListener;
import com.teltetia.qeep.client.android.interfaces.OnLocationChangedListener;
import com.teltetia.qeep.client.android.interfaces.OnProfileDislikedListener;
import com.teltetia.qeep.client.android.interfaces.OnProfileLikedListener;
import com.teltetia.qeep.client.android.interfaces.QPlusMenuable;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.interfaces.SignUpStep;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.LocationRto;
import com.teltetia.qeep.client.android.model.rto.UserActionRto;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.model.viewmodel.MatchesListViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.MeRtoViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.ResetableCounterViewModel;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.QueryUtils;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.utils.comparator.DialogPriorityComparator;
import com.teltetia.qeep.client.android.view.widget.bottomnavigation.BottomNavigationTabBadgeItemView;
import com.teltetia.qeep.client.android.view.widget.bottomnavigation.BottomNavigationTabItemView;
import com.teltetia.qeep.client.android.view.widget.bottomnavigation.BottomNavigationTabShimmerItemView;
import com.teltetia.qeep.client.android.view.widget.bottomnavigation.BottomTooltipView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

/**
 * An abstract activity class for all activities which
 * contain a bottom bar navigation.
 */
public abstract class BaseBottomNavigationBarActivity extends BaseAdvertisingActivity
        implements BottomTooltipView.BottomTooltipViewVisibilityChangeListener,
        OnDiscoverySettingsChangedListener, OnProfileLikedListener {

    /**
     * Just a helper field for mapping ordinals of {@link BottomBarItem} enums to position of {@link TabLayout}
     */
    static final BottomBarItem[] barItems = BottomBarItem.values();
    /**
     * Holder for all sorts of base children list.
     */
    protected BaseFragmentPagerAdapter baseViewPagerAdapter;

    /**
     * holds an adView which is the google admob banner view
     */
    protected AdView adView;
    /**
     * the tab selected on resume during the setup phase, initially the match tab
     */
    private int startTab = BottomBarItem.Match.ordinal();
    /**
     * This is true from the moment showDialogFragment actually shows a queueable dialog until a
     * queued dialog's dismiss listener clears it. While it is true, no queued dialog is shown.
     */
    private boolean isShowingDialogFragmentFromQueue;
    /**
     * Time in milliseconds of the last interstitial that showInterstitial reported as shown. It
     * starts at 0, so the first page change always passes the two-minute check in onPageSelected.
     */
    private long interstitialTimestamp;
    /**
     * Chance from 0 to 1 that a loaded banner is made visible, read from storage in setupLayout.
     * If nothing is stored it stays 0.0, and showBottomBarAdBannerByChance then shows the banner
     * only when Math.random() returns exactly 0.0.
     */
    private double navigationAdBannerProbability = 0.0d;
    /**
     * Set once loadAdBanner has actually requested an ad, so later calls never start a second
     * first load. It stays false while consent is missing, which lets a later call try again.
     */
    private boolean firstBannerLoadingTriggered;

    /**
     * Pager whose page index equals the tab position and the BottomBarItem ordinal;
     * setBottomBarItem is its only driver because swiping is disabled.
     */
    protected BaseViewPager baseViewPager;

    /**
     * Bound in bindViews from R.id.TabLayout; the tab navigation in this class goes through
     * bottomBar instead.
     */
    TabLayout tabLayout;
    /**
     * Container of the bottom navigation; the ad view is added at child index 1 or removed from
     * it, depending on whether the tooltip is showing.
     */
    protected LinearLayout bottomBarContainer;
    /**
     * Tooltip that shows the new likes, visitors and favorites counts; this activity listens to
     * its visibility changes to put the banner back.
     */
    BottomTooltipView bottomTooltipView;
    protected View hairline;

    /**
     * Tab layout used for navigation; each tab position matches a BottomBarItem ordinal, and its
     * selected position is how getContentFragment finds the visible tab fragment.
     */
    protected TabLayout bottomBar;
    View toolbarIndicator;
    View qPlusMenuItem;
    TextView toolbarIndicatorText;
    protected TextView txtDebugMemoryInfo;

    /**
     * Pending queueable dialogs, re-sorted by DialogPriorityComparator after each insert. Created
     * in setup as a synchronized list, so before setup it is null and addDialogToQueue discards
     * dialogs.
     */
    protected List<DialogFragment> dialogQueue;

    /**
     * Last badge values of each tab
     */
    private final int[] bottomBarBadgeValues = new int[]{-1, -1, -1, -1 , -1};
    /**
     * Time the complete-profile dialog was last requested. It is null until the first request,
     * which lets the first check pass at once.
     */
    private Long lastCompleteProfileCheckTs;
    protected MeRtoViewModel meRtoViewModel;
    private MatchesListViewModel matchesListViewModel; 
    private View.OnClickListener qMenuItemClickListener;
    private ResetableCounterViewModel counterViewModel;
    /**
     * True until the tooltip first reports becoming visible. While it is true, counter updates
     * decide whether the tooltip or the banner takes the bottom container.
     */
    private boolean tooltipInitial = true;

    @Override
    public void setup() {
        // The base setup runs first; adView is created here and used without null checks in the
        // counter observer and in setAdBannerVisibility, so setup must run before either of them.
        super.setup();
        dialogQueue = Collections.synchronizedList(new ArrayList<>());
        adView = new AdView(this);

        // Only a false value acts here, hiding the banner; a true value does not show it, which is
        // left to showBottomBarAdBannerByChance after a load.
        billingActivityViewModel.isAdvertisingEnabled().observe(this, isEnabled -> {
            if (isEnabled != null) {
                onAdvertisingStateChange(isEnabled);
            }
        });

        // The provider is scoped to this activity, so any fragment that asks it for these view
        // model classes with this activity as owner gets the same instances.
        ViewModelProvider provider = new ViewModelProvider(this);

        matchesListViewModel = provider.get(MatchesListViewModel.class);
        meRtoViewModel = provider.get(MeRtoViewModel.class);
        meRtoViewModel.isFirstCallSuccessful().observe(this, isSuccessful -> { });
        meRtoViewModel.getMe().observe(this, meRto -> { });

        counterViewModel = provider.get(ResetableCounterViewModel.class);
        // Sums getTotalNew over all counters for the activity-area badge and passes each per-list
        // count to the tooltip. Example: liked_you 2, visited_you 3 and favored_you 0 give a total
        // of 5 and tooltip counts 2, 3 and 0. Because 5 > 0, during the initial phase the banner
        // is removed and the tooltip is shown. List names other than these three only add to the
        // total.
        counterViewModel.getActivityAreaCounters().observe(this, activityAreaCounters -> {
            int total = 0;
            if (activityAreaCounters != null && !activityAreaCounters.isEmpty()) {
                for (CounterV2Rto rto : activityAreaCounters) {
                    total += rto.getTotalNew();
                    if (bottomTooltipView != null) {
                        if ("liked_you".equals(rto.getListName())) {
                            bottomTooltipView.setLikesCount(rto.getTotalNew());
                        } else if ("visited_you".equals(rto.getListName())) {
                            bottomTooltipView.setVisitorsCount(rto.getTotalNew());
                        } else if ("favored_you".equals(rto.getListName())) {
                            bottomTooltipView.setFavoritesCount(rto.getTotalNew());
                        }
                    }
                }

                // Once the tooltip has been visible, onTooltipVisibilityChanged clears
                // tooltipInitial, and later counter updates only change counts and badges, not the
                // banner placement.
                if (tooltipInitial) {
                    if (bottomTooltipView != null && total > 0) {
                        // any activity area counter greater 0
                        if (bottomBarContainer != null && adView.getParent() != null) {
                            // The banner is detached before the tooltip is shown, so the two do
                            // not share the container at the same time.
                            bottomBarContainer.removeView(adView);
                        }

                        bottomTooltipView.show(7000);
                    } else {
                        // show ads at this place
                        if (bottomBarContainer != null && adView.getParent() == null) {
                            // The parent check matters because adding a view that already has a
                            // parent throws IllegalStateException. Index 1 places the banner
                            // directly after the container's first child.
                            bottomBarContainer.addView(adView, 1);
                        }
                    }
                }
            }

            // This runs even for a null or empty list, so the activity-area badge is reset to 0 in
            // that case.
            updateBottomBarBadgeValue(BottomBarItem.ActivityArea.ordinal(), total);
        });

        // A null conversation total is shown as a badge of 0.
        counterViewModel.getConversationOverviewCounters().observe(this, total -> {
            updateBottomBarBadgeValue(BottomBarItem.Messages.ordinal(), total != null ? total : 0);
        });
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_base_layout;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Each lookup returns null when the inflated layout lacks that id; later code checks most
        // of these views for null before use.
        baseViewPager = findViewById(R.id.BaseViewPager);
        tabLayout = findViewById(R.id.TabLayout);
        bottomBarContainer = findViewById(R.id.bottom_bar);
        bottomTooltipView = findViewById(R.id.tooltip);
        hairline = findViewById(R.id.hairline);
        txtDebugMemoryInfo = findViewById(R.id.debugMemoryInfo);

        bottomBar = findViewById(R.id.BottomNavigation);
        toolbarIndicator = findViewById(R.id.ToolbarBadge);
        qPlusMenuItem = findViewById(R.id.menu_item_q_plus);
        toolbarIndicatorText = findViewById(R.id.indicator_text);
    }

    /**
     * Displays a DialogFragment if the forceDisplay is true or if the given dialog is not a {@link QueueableDialog}
     *
     * @param dialog The dialog to be displayed
     */
    @Override
    public void showDialogFragment(DialogFragment dialog, boolean forceDisplay) {
        // A non-queueable dialog, or any dialog with forceDisplay, is shown now; a queueable
        // dialog without force goes to the queue and waits for processDialogQueue.
        if (forceDisplay || !(dialog instanceof QueueableDialog)) {
            // Possible: IllegalStateException: Can not perform this action after onSaveInstanceState
            if (supportFragmentManager != null && !supportFragmentManager.isStateSaved() && !isFinishing()) {
                // The simple class name serves as the tag, so while one instance of a dialog class
                // is attached, another of the same class is skipped. If the state is already saved
                // or the activity is finishing, the dialog is neither shown nor queued.
                String tag = dialog.getClass().getSimpleName();
                if (supportFragmentManager.findFragmentByTag(tag) == null) {
                    // This is set only for queueable dialogs shown through this method. It
                    // blocks the queue until a dismiss listener from processDialogQueue clears it.
                    if (dialog instanceof QueueableDialog) {
                        isShowingDialogFragmentFromQueue = true;
                    }
                    dialog.show(supportFragmentManager, tag);
                }
            }
        } else if (dialog instanceof QueueableDialog) {
            // Queued here only; the dialog appears when processDialogQueue later selects it.
            addDialogToQueue(dialog);
        }
    }

    /**
     * Puts the dialog into the queue, sorted by priority
     *
     * @param dialog The dialog
     */
    protected void addDialogToQueue(DialogFragment dialog) {
        // Before setup has created the queue, the dialog is silently dropped.
        if (dialogQueue != null) {
            dialogQueue.add(dialog);
            // Sorting after every insert keeps the list ordered by the comparator, and
            // processDialogQueue takes the first entry that matches, so priority decides which
            // dialog comes next.
            Collections.sort(dialogQueue, new DialogPriorityComparator());
            // Tries to show a dialog right away, which only succeeds when no queued dialog is on
            // screen.
            notifyCurrentQueuedDialogListener();
        }
    }

    /**
     * Notifies the current active Fragment to display a Dialog from the queue
     */
    protected void notifyCurrentQueuedDialogListener() {
        // The current content fragment's channel flag selects which queued dialogs may appear over
        // it; with no content fragment nothing is shown.
        BaseFragment contentFragment = getContentFragment();
        if (!isShowingDialogFragmentFromQueue && contentFragment != null) {
            processDialogQueue(contentFragment.getChannelFlag());
        }
    }

    @Override
    public void processDialogQueue(final int channelFlag) {
        // Shows at most one dialog per call: the first in sorted order whose channels contain
        // every bit of channelFlag. Example: with flag 0b0100, channels 0b0110 match because
        // 0b0110 & 0b0100 equals 0b0100, while channels 0b0010 do not.
        if (!isShowingDialogFragmentFromQueue && dialogQueue != null && !dialogQueue.isEmpty()) {

            BaseFragment baseFragment = getContentFragment();
            // During a sign-up step, only dialogs with a priority of at least PRIORITY_IMMEDIATE
            // pass the filter below; at other times priority is not checked.
            boolean isSignUpStep = baseFragment instanceof SignUpStep;

            Iterator<DialogFragment> iterator = dialogQueue.iterator();
            while (iterator.hasNext()) {
                DialogFragment dialog = iterator.next();

                if (dialog instanceof QueueableDialog) {
                    QueueableDialog dialogFragment = (QueueableDialog) dialog;
                    // during sign up only dialogs with a high priority are shown
                    if ((dialogFragment.getChannels() & channelFlag) == channelFlag
                            && (!isSignUpStep | dialogFragment.getPriority() >= QueueableDialog.Priority.PRIORITY_IMMEDIATE)) {
                        // The dismiss listener reopens the queue, hides the soft keyboard and asks
                        // for the next dialog, so queued dialogs appear one after another.
                        dialogFragment.setOnDismissListener(dialogInterface -> {
                            isShowingDialogFragmentFromQueue = false;
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            notifyCurrentQueuedDialogListener();
                        });
                        // The dialog leaves the queue before the show call, so a dialog that
                        // showDialogFragment then skips (saved state, same tag attached) is not
                        // put back.
                        iterator.remove();
                        // Forcing display passes the first branch of showDialogFragment, which
                        // sets isShowingDialogFragmentFromQueue because the dialog is queueable.
                        showDialogFragment(dialog, true);
                        // Returning right after the removal means the iterator is not advanced
                        // again, and only one dialog is shown per call.
                        return;
                    }
                }
            }

        }
    }

    private void sendStartupFinished() {
        sendUserAction(new UserActionRto("finished", "startup"));
    }

    private void sendRegistrationFinished() {
        sendUserAction(new UserActionRto("finished", "registration"));
    }

    /**
     * The action is sent only when the application object is a WebSocketApplication; otherwise it
     * is silently skipped.
     */
    private void sendUserAction(UserActionRto rto) {
        Application application = getApplication();
        if (application instanceof WebSocketApplication) {
            ((WebSocketApplication) application).sendCommand(rto);
        }
    }

    /**
     * Sets up GUI views, the ad banner and the main view pager, then reports
     * the finished registration or startup
     */
    @Override
    public void setupLayout() {
        super.setupLayout();

        if (bottomTooltipView != null) {
            bottomTooltipView.setListener(this);
        }

        if (bottomBarContainer != null) {
            // A stored value is parsed as a double; a missing or empty value keeps the current
            // probability, and a value that is not numeric makes parseDouble throw
            // NumberFormatException.
            String prob = Storage.getValue("AD_PROBABILITY_NAVIGATION_BANNER");

            if (prob != null && !prob.isEmpty()){
                navigationAdBannerProbability = Double.parseDouble(prob);
            }

            // The banner starts hidden and becomes visible only after onAdLoaded rolls against the
            // probability.
            setAdBannerVisibility(View.GONE);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // The adaptive size comes from getFullWidthAdaptiveSize, so the banner spans the full
            // width.
            adView.setAdSize(getFullWidthAdaptiveSize());

            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(BaseBottomNavigationBarActivity.this.getClass().getSimpleName(), "onAdLoaded");
                    // Each successful load rolls visibility again, so one load may show the banner
                    // and the next may hide it.
                    showBottomBarAdBannerByChance(navigationAdBannerProbability);
                }

                @Override
                public void onAdOpened() {
                    Log.d(BaseBottomNavigationBarActivity.this.getClass().getSimpleName(), "onAdOpened");
                }

                @Override
                public void onAdClosed() {
                    // Logs close_ad with the current time in milliseconds as a string, the ad type
                    // and the screen name. The screen name is the content fragment's class name,
                    // or this activity's when there is no content fragment.
                    Bundle params = new Bundle();

                    String timestampHideAd = String.valueOf(System.currentTimeMillis());

                    Object fragment = getContentFragment();
                    if (fragment == null) {
                        fragment = BaseBottomNavigationBarActivity.this;
                    }

                    params.putString("timestamp_hide_ad", timestampHideAd);
                    params.putString("ad_type", "banner");
                    params.putString("screen_name", fragment.getClass().getSimpleName());

                    logCustomFirebaseEvent("close_ad", params);

                    Log.d(BaseBottomNavigationBarActivity.this.getClass().getSimpleName(), "onAdClosed");
                }
            };

            adView.setAdListener(adListener);

            // Loading is gated on consent inside loadAdBanner, so this call may do nothing yet.
            loadAdBanner();
        }

        // The pager and tabs are built after the banner setup; initMainViewPager returns early if
        // they already exist.
        initMainViewPager();

        // Any stored value other than the empty string reports a finished registration and then
        // clears the key with null; otherwise a finished startup is reported.
        String registrationFinished = Storage.getValue("KEY_REGISTRATION_FINISHED_SUCCESSFULLY");
        if (!"".equals(registrationFinished)) {
            sendRegistrationFinished();
            Storage.setValue("KEY_REGISTRATION_FINISHED_SUCCESSFULLY", null);
        } else {
            sendStartupFinished();
        }
    }

    /**
     * Call this to trigger the banner loading
     */
    protected void loadAdBanner() {
        // Requests an ad at most once per activity instance, and only when a consent status is
        // present and counts as obtained or not required; otherwise the flag stays false so a
        // later call can retry.
        if (!firstBannerLoadingTriggered) {
            if (consentInformation != null) {
                // Check consent
                if (isConsentObtainedOrNotRequired(consentInformation.getConsentStatus())) {
                    firstBannerLoadingTriggered = true;
                    adView.loadAd(getPreparedAdRequest());
                }
            }
        }
    }

    @Override
    protected void onMeRtoLoadedSuccessfully(final MeRto meRto) {
        super.onMeRtoLoadedSuccessfully(meRto);
    }

    protected void initMainViewPager() {

        // Pops the top back stack entry on every call, even when the pager already exists and the
        // method then returns early.
        if (supportFragmentManager != null) {
            // Reset the fragment stack
            supportFragmentManager.popBackStack();
        }

        // Both the adapter and the pager being set means setup is done; this keeps the page
        // listener from being added twice.
        if (baseViewPagerAdapter != null && baseViewPager != null) return;

        // Get the FragmentPagerAdapter for the right flow
        baseViewPagerAdapter = new BaseFragmentPagerAdapter(supportFragmentManager);

        if (baseViewPager != null) {

            // Set the FragmentPagerAdapter and setup listener
            baseViewPager.setOffscreenPageLimit(4);
            // With swiping off, pages change only through setBottomBarItem, which is called from
            // the tab selection listener.
            baseViewPager.setSwipingEnabled(false);
            baseViewPager.setAdapter(baseViewPagerAdapter);

            baseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.d(getLogTag(), "OnPageChangeListener.onPageSelected()");

                    // Pages change from onTabSelected, so the bottom bar's selected position
                    // already matches position here, and with an empty back stack this resolves
                    // the newly selected tab's fragment.
                    BaseFragment baseFragment = getContentFragment();

                    if (baseFragment != null) {
                        String screenName = baseFragment.getCurrentScreenName();
                        setCurrentAndPreviousScreenClass(screenName);
                        FirebaseSelectContentEvent event = new FirebaseSelectContentEvent(baseFragment.getFirebaseContent());
                        logAnalyticsSelectContentEvent(event);
                    }

                    // Hides the container for detail screens, because a tab page is now what the
                    // user sees.
                    FrameLayout fragmentContainer = findViewById(R.id.FragmentContainer);
                    fragmentContainer.setVisibility(View.GONE);

                    if (baseViewPagerAdapter != null) {
                        if (baseFragment != null) {
                            refreshFragment(baseFragment);
                        }
                    }

                    // The location is requested only when the missing-location lock is not set; a
                    // null lock value counts as unlocked.
                    if (position == BottomBarItem.PeopleNearby.ordinal()) {
                        Boolean isLocked = locationViewModel.getMissingLock().getValue();
                        if (isLocked == null || !isLocked) {
                            // if not locked, request the last location
                            requestLastLocation();
                        }
                    }

                    // When the complete-profile dialog is shown on the Profile tab, the return
                    // skips the interstitial for this switch.
                    if (position == BottomBarItem.Profile.ordinal() && showCompleteProfileDialogIfNeeded()) {
                        return;
                    }

                    // Example: with the last interstitial at 1,000,000 ms, a switch at 1,100,000
                    // fails because 1,000,000 is not below 980,000, while a switch at 1,130,001
                    // passes because the bound is 1,010,001.
                    long currentTs = System.currentTimeMillis();
                    // at most one interstitial every two minutes
                    if (interstitialTimestamp < (currentTs - 120000L)) {
                        if (paymentAccount != null && paymentAccount.isAdvertisingEnabled()) {
                            if (showInterstitial()) {
                                // The timestamp moves only when showInterstitial returns true, so
                                // a failed attempt lets the next page change try again.
                                interstitialTimestamp = currentTs;
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }

        // Runs even when the pager is null; setupBottomNavigationBar has its own guard against
        // adding tabs twice.
        setupBottomNavigationBar();
    }

    public void loadMeRto() {
        meRtoViewModel.loadMe();
    }

    @Override
    protected void registerBroadcasts(LocalBroadcastManager localBroadcastManager) {
        super.registerBroadcasts(localBroadcastManager);
        // The receiver is also registered for the advertising-enabled action, in addition to what
        // the base registers.
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("/account/advertising_enabled"));
    }

    @Override
    public void onBackStackChanged() {
        // When the back stack empties, the user has returned from a detail screen to a tab. The
        // detail container is hidden and cleared, the toolbar and bottom bar are restored, and the
        // tab fragment is refreshed. Any other change only invalidates the options menu.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && baseViewPager != null) {
            FrameLayout fragmentContainer = findViewById(R.id.FragmentContainer);
            if (fragmentContainer != null) {
                fragmentContainer.setVisibility(View.GONE);
                fragmentContainer.removeAllViews();
            }

            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }

            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }

            refreshFragment(getContentFragment());
        } else {
            supportInvalidateOptionsMenu();

        }

        // Check for queued dialog
        BaseFragment contentFragment = getContentFragment();
        // Each back stack change retries the dialog queue with the channel of the fragment that is
        // now visible, so dialogs held back by a detail screen can appear afterward.
        if (contentFragment != null) {
            processDialogQueue(contentFragment.getChannelFlag());
        }

        // The base handler runs after this class has updated its views.
        super.onBackStackChanged();
    }

    private void refreshFragment(BaseFragment contentFragment) {
        // The splash screen is hidden even when no fragment is given.
        hideSplashScreen();

        if (contentFragment == null) return;

        // The toolbar is refreshed, its title set and its layout configured before
        // setupActivityForFragment decides whether the bottom bar is shown; the options menu is
        // rebuilt last.
        contentFragment.refreshToolBar();
        updateToolbarTitle(contentFragment);
        setupFragmentToolbarLayout(contentFragment);
        setupActivityForFragment(contentFragment);

        supportInvalidateOptionsMenu();
    }

    /**
     * @param baseFragment The new fragment we are working on
     */
    @Override
    protected void setContentFragment(final BaseFragment baseFragment, final AnimationDirection animationDirection) {
        super.setContentFragment(baseFragment, animationDirection);

        // Every fragment pushed through the base is refreshed at once, so the toolbar and bottom
        // bar visibility follow the new fragment.
        refreshFragment(baseFragment);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The filter action opens discovery settings, sliding up from the bottom with the close
        // icon type passed in the bundle; the base still handles the item afterward.
        if (item.getItemId() == R.id.action_match_stack_filter) {
            Bundle bundle = new Bundle();
            bundle.putInt("discovery-settings-close-icon-type", DiscoverySettingsFragment.CLOSE_ICON_TYPE_CLOSE);
            showDetailFragment(IFragmentContentTypes.SETTINGS_ACCOUNT_DISCOVERY_SETTINGS, AnimationDirection.BOTTOM_TO_TOP, bundle);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * We setup the navigation bar with the given type on the first tab.
     */
    private void setupBottomNavigationBar() {
        // Returns when there is no bar or when tabs already exist, so a second call never adds
        // duplicate tabs or a second listener.
        if (bottomBar == null || bottomBar.getTabCount() > 0) return;

        // One empty tab is created per BottomBarItem first, and the setup calls below then attach
        // views by ordinal, so the order of those calls does not affect tab order.
        addBottomBarTabs(barItems.length);

        setupBottomBarTabItem(BottomBarItem.PeopleNearby, R.drawable.ic_navigation_nearby, R.drawable.ic_navigation_nearby_selected);
        setupBottomBarTabItem(BottomBarItem.Match, R.drawable.ic_navigation_match, R.drawable.ic_navigation_match_selected);
        // Messages and ActivityArea get shimmer views, the only kind updateBottomBarBadgeValue
        // animates and setBottomBarItem stops; the other tabs get plain item views.
        setupBottomBarTabShimmerItem(BottomBarItem.Messages, R.drawable.ic_navigation_chat, R.drawable.ic_navigation_chat_selected);
        setupBottomBarTabShimmerItem(BottomBarItem.ActivityArea, R.drawable.ic_navigation_activity, R.drawable.ic_navigation_activity_selected);
        setupBottomBarTabItem(BottomBarItem.Profile, R.drawable.ic_navigation_profile, R.drawable.ic_navigation_profile_selected);

        // add listener to the bottom navigation view, able to respond user to the item selection events
        bottomBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Only a new selection navigates; reselecting the current tab does nothing.
                setBottomBarItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });

    }

    @Override
    protected void onResume() {

        // While still in the setup phase, the start tab (Match by default, or one set by a deep
        // link) is selected before the base resume. The selection triggers onTabSelected and so
        // setBottomBarItem.
        if (isInSetupPhase && bottomBar != null) {
            TabLayout.Tab tab = bottomBar.getTabAt(startTab);
            if (tab != null) {
                tab.select();
            }
        }

        super.onResume();
    }

    /**
     * Shows the edit options fragment for the matching fragment type.
     *
     * @param fragmentType The Fragment to be chosen
     */
    @Override
    public void showDetailFragment(final int fragmentType, final AnimationDirection animDirection, Bundle bundle) {
        // The base handles the type first, and this class then adds the edit-options screen for
        // EDIT_PROFILE_DETAIL.
        super.showDetailFragment(fragmentType, animDirection, bundle);


        if (fragmentType == IFragmentContentTypes.EDIT_PROFILE_DETAIL) {
            setContentFragment(EditOptionsFragment.newInstance(bundle), animDirection);
        }
    }

    @Override
    public void showDetailFragment(final int fragmentType, final AnimationDirection animDirection, final Bundle bundle, final int delayIn) {
        // The base runs first; this method then adds handling for the tab types and for the detail
        // screens listed below.
        super.showDetailFragment(fragmentType, animDirection, bundle, delayIn);

        // tab switches may be intercepted by an interstitial
        switch (fragmentType) {
            case IFragmentContentTypes.MATCH:
            case IFragmentContentTypes.NEARBY:
            case IFragmentContentTypes.MESSAGES:
            case IFragmentContentTypes.ACTIVITY_AREA:
            case IFragmentContentTypes.PROFILE:
                // For a tab type, when shouldIntercept allows it and
                // fragmentInterceptedForInterstitial returns true, the tab switch is abandoned
                // here.
                if (shouldIntercept()) {
                    if (fragmentInterceptedForInterstitial(fragmentType)) {
                        return;
                    }
                }

        }

        switch (fragmentType) {
            case IFragmentContentTypes.EDIT_PROFILE:
                MyProfileEditV2Fragment editProfileFragment = MyProfileEditV2Fragment.newInstance(bundle);
                setContentFragment(editProfileFragment, animDirection);

                break;

            case IFragmentContentTypes.MY_FAVORITES:
                BaseFragment baseFragment = new MyFavoritesFragment();
                // MY_FAVORITES uses the one-argument setContentFragment, so animDirection is not
                // applied to it.
                setContentFragment(baseFragment);

                break;

            case IFragmentContentTypes.SETTINGS_ACCOUNT_ACTIVITY_STATE:
                SettingActivityStateOptionProvider provider = new SettingActivityStateOptionProvider(getContext());
                Bundle providerBundle = new Bundle();
                // The option provider travels in the bundle under options-provider, wrapped with
                // Parceler, for EditOptionsFragment to read.
                providerBundle.putParcelable("options-provider", Parcels.wrap(provider));
                baseFragment = EditOptionsFragment.newInstance(providerBundle);
                setContentFragment(baseFragment, animDirection);

                break;

            case IFragmentContentTypes.SETTINGS_OVERVIEW:
                SettingsOverviewOptionProvider overviewProvider = new SettingsOverviewOptionProvider(getContext());
                providerBundle = new Bundle();
                providerBundle.putParcelable("options-provider", Parcels.wrap(overviewProvider));
                baseFragment = SettingsOverviewFragment.newInstance(providerBundle);
                setContentFragment(baseFragment, animDirection);

                break;

            case IFragmentContentTypes.SETTINGS_ACCOUNT_GENERAL:
                setContentFragment(GeneralSettingsFragment.newInstance(), animDirection);
                break;

            case IFragmentContentTypes.SETTINGS_ACCOUNT_NOTIFICATIONS:
                setContentFragment(NotificationsSettingsFragment.newInstance(), animDirection);
                break;

            case IFragmentContentTypes.SETTINGS_ACCOUNT_BLOCKED_USERS:
                setContentFragment(new BlockedUserFragment(), animDirection);
                break;

            case IFragmentContentTypes.SETTINGS_ACCOUNT_DISCOVERY_SETTINGS:
                setContentFragment(DiscoverySettingsFragment.newInstance(bundle), animDirection);
                break;

            case IFragmentContentTypes.PROFILE_EDITOR:
                // The editor opens after delayIn milliseconds on a Handler for the current
                // thread's looper; the isFinishing check skips it if the activity is closing by
                // then.
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) {
                        BaseFragment fragment = ProfileEditorProgressFragment.newInstance(bundle);
                        setContentFragment(fragment, animDirection);
                    }
                }, delayIn);
                break;

            case IFragmentContentTypes.NEARBY:
                // Tab types create no fragment: selecting the tab goes through onTabSelected and
                // setBottomBarItem, which clear the back stack and switch the pager.
                if (bottomBar != null) {
                    TabLayout.Tab peopleNearbyTab = bottomBar.getTabAt(BottomBarItem.PeopleNearby.ordinal());
                    if (peopleNearbyTab != null) {
                        peopleNearbyTab.select();
                    }
                }

                break;
            case IFragmentContentTypes.MATCH:
                if (bottomBar != null) {
                    TabLayout.Tab matchTab = bottomBar.getTabAt(BottomBarItem.Match.ordinal());
                    if (matchTab != null) {
                        matchTab.select();
                    }
                }
                break;
            case IFragmentContentTypes.MESSAGES:
                if (bottomBar != null) {
                    TabLayout.Tab chatTab = bottomBar.getTabAt(BottomBarItem.Messages.ordinal());
                    if (chatTab != null) {
                        chatTab.select();
                    }
                }
                break;
            case IFragmentContentTypes.ACTIVITY_AREA:
                if (bottomBar != null) {
                    TabLayout.Tab listTab = bottomBar.getTabAt(BottomBarItem.ActivityArea.ordinal());
                    if (listTab != null) {
                        listTab.select();

                        // After the tab is selected, the fragment resolved for that tab gets the
                        // bundle, so deep link arguments reach the activity area.
                        BaseFragment fragment = getContentFragment();
                        if (fragment instanceof ActivityAreaFragment) {
                            ((ActivityAreaFragment) fragment).processArguments(bundle);
                        }
                    }
                }

                break;
            case IFragmentContentTypes.PROFILE:
                if (bottomBar != null) {
                    TabLayout.Tab tabProfile = bottomBar.getTabAt(BottomBarItem.Profile.ordinal());
                    if (tabProfile != null) {
                        tabProfile.select();
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Initialize a BottomNavigationTabItemView in the BottomBar.
     *
     * @param bottomBarItem     BottomBarItem enum the view is associated with
     * @param drawableRes         drawable resource for the unselected state
     * @param drawableResSelected drawable resource for the selected state
     */
    protected void setupBottomBarTabItem(final BottomBarItem bottomBarItem, final int drawableRes, final int drawableResSelected) {
        addBottomBarItemView(bottomBarItem, new BottomNavigationTabItemView(getContext(), bottomBarItem, drawableRes, drawableResSelected));
    }

    /**
     * Initialize a BottomNavigationTabShimmerItemView in the BottomBar.
     *
     * @param bottomBarItem     BottomBarItem enum the view is associated with
     * @param drawableRes         drawable resource for the unselected state
     * @param drawableResSelected drawable resource for the selected state
     */
    protected void setupBottomBarTabShimmerItem(final BottomBarItem bottomBarItem, final int drawableRes, final int drawableResSelected) {
        addBottomBarItemView(bottomBarItem, new BottomNavigationTabShimmerItemView(getContext(), bottomBarItem, drawableRes, drawableResSelected));
    }

    /**
     * Adds a ItemView to the BottomBar.
     *
     * @param bottomBarItem BottomBarItem enum the view is associated with
     * @param view related view
     */
    protected void addBottomBarItemView(final BottomBarItem bottomBarItem, final View view) {
        // The tab must already exist, which addBottomBarTabs ensures; otherwise the view is
        // dropped without error.
        if (bottomBar != null) {
            TabLayout.Tab createdTab = bottomBar.getTabAt(bottomBarItem.ordinal());
            if (createdTab != null) {
                createdTab.setCustomView(view);
            }
        }
    }

    /**
     * Adds the given number of empty tabs to the bottom bar.
     *
     * @param tabCount number of tabs to add
     */
    private void addBottomBarTabs(int tabCount) {
        if (bottomBar == null) return;

        for (int i = 0; i < tabCount; ++i) {
            bottomBar.addTab(bottomBar.newTab());
        }
    }

    /** EBUS LISTENER */
    @Subscribe
    public void onLocationUpdate(final LocationUpdateEvent event) {

        // Only a location of type home is stored persistently as a LatLng; every event is then
        // announced to each attached fragment that implements OnLocationChangedListener.
        LocationRto newLocationRto = event.getLocationRto();
        // Store the home location
        if (newLocationRto != null && event.getLocationType() != null && event.getLocationType().equals("home")) {
            LocalPersistent.getInstance().setHomeLocation(new LatLng(newLocationRto.getLatitude(), newLocationRto.getLongitude()));
        }

        // getFragments lists only fragments of this manager, so listeners nested inside a
        // fragment's child manager are not reached.
        for (Fragment fragment : supportFragmentManager.getFragments()) {
            if (fragment instanceof OnLocationChangedListener) {
                ((OnLocationChangedListener) fragment).onLocationChanged();
            }
        }
    }

    @Override
    public void onDiscoverySettingsChanged() {
        // Forwards the change to each fragment attached to this manager that implements the
        // listener; this activity holds no discovery settings state itself.
        for (Fragment fragment : supportFragmentManager.getFragments()) {
            if (fragment instanceof OnDiscoverySettingsChangedListener) {
                ((OnDiscoverySettingsChangedListener) fragment).onDiscoverySettingsChanged();
            }
        }
    }

    @Override
    public void onGenderChanged() {
        super.onGenderChanged();
        Log.d(getLogTag(), "onGenderChanged");

        // The base handles the gender change first, then each attached fragment that implements
        // OnGenderChangedListener is told.
        for (Fragment fragment : supportFragmentManager.getFragments()) {
            if (fragment instanceof OnGenderChangedListener) {
                ((OnGenderChangedListener) fragment).onGenderChanged();
            }
        }
    }

    /**
     * Shows or hides the bottom navigation depending on the given fragment.
     *
     * @param baseFragment The actual visible fragment
     */
    @Override
    protected void setupActivityForFragment(final BaseFragment baseFragment) {
        super.setupActivityForFragment(baseFragment);

        // Only acts when the container and the pager exist; the tooltip is hidden or shown
        // together with the bottom container, following the fragment's NoBottomNavigation marker.
        if (bottomBarContainer != null && baseViewPager != null) {

            // Look if fragment should hide the bottom navigation
            if (baseFragment instanceof NoBottomNavigation) {
                bottomBarContainer.setVisibility(View.GONE);
                bottomTooltipView.setVisibility(View.GONE);
            } else {
                bottomBarContainer.setVisibility(View.VISIBLE);
                bottomTooltipView.setVisibility(View.VISIBLE);
            }

            if (bottomBar != null) {
                bottomBar.invalidate();
            }
        }
    }

    /**
     * We update the badge value for a item
     *
     * @param bottomBarTab int constant which represent the BottomNavigationTab to be updated
     * @param newBadgeValue       int value to be set
     */
    public void updateBottomBarBadgeValue(final int bottomBarTab, final int newBadgeValue) {
        // bottomBarTab must be from 0 to 4 to index bottomBarBadgeValues; a larger value throws
        // ArrayIndexOutOfBoundsException.
        if (bottomBar != null) {
            TabLayout.Tab tab = bottomBar.getTabAt(bottomBarTab);

            // The old value is read before it is overwritten so the change can be judged.
            int oldBadgeValue = bottomBarBadgeValues[bottomBarTab];
            bottomBarBadgeValues[bottomBarTab] = newBadgeValue;

            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView instanceof BottomNavigationTabShimmerItemView) {
                    // Animates only on a tab that is not selected and whose value changed.
                    // isPositive is true only when the old value was known and is smaller.
                    // Example: 2 to 5 gives true, -1 to 5 and 5 to 2 give false. A selected tab or
                    // an unchanged value gets a plain update.
                    if (bottomBar.getSelectedTabPosition() != bottomBarTab && oldBadgeValue != newBadgeValue) {
                        boolean isPositive = oldBadgeValue >= 0 && oldBadgeValue < newBadgeValue;
                        ((BottomNavigationTabShimmerItemView) customView).updateBadgeValue(newBadgeValue, isPositive);
                    } else {
                        ((BottomNavigationTabShimmerItemView) customView).updateBadgeValue(newBadgeValue);
                    }
                } else if (customView instanceof BottomNavigationTabBadgeItemView) {
                    ((BottomNavigationTabBadgeItemView) customView).updateBadgeValue(newBadgeValue);
                }
            }
        }
    }


    /**
     * Clears the back stack if possible, switches the pager to the selected page and reports entering the profile.
     *
     * @param bottomBarItem The integer position of the bottom bar tab which was selected.
     */
    protected void setBottomBarItem(final int bottomBarItem) {
        // Without a bottom bar nothing happens, not even the pager switch.
        if (this.bottomBar == null) return;

        // The whole back stack is popped so detail screens close before the tab changes; this is
        // skipped after the state is saved, where popping would throw IllegalStateException.
        if (!supportFragmentManager.isStateSaved()) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // The pager change fires onPageSelected, which refreshes the toolbar, logs analytics and
        // may show an interstitial.
        baseViewPager.setCurrentItem(bottomBarItem, true);

        // Entering the Profile tab is reported only when the application is a
        // WebSocketApplication.
        if (bottomBarItem == BottomBarItem.Profile.ordinal()) {
            UserActionRto action = new UserActionRto("enter", "profile/account");
            Application application = getApplication();
            if (application instanceof WebSocketApplication) {
                ((WebSocketApplication) application).sendCommand(action);
            }
        }

        // The shimmer on a tab stops once that tab is the selected one, so new activity no longer
        // draws attention while the user is there.
        if (bottomBar.getSelectedTabPosition() == bottomBarItem) {
            TabLayout.Tab tabToStop = bottomBar.getTabAt(bottomBarItem);
            if (tabToStop != null) {
                View customView = tabToStop.getCustomView();
                if (customView instanceof BottomNavigationTabShimmerItemView) {
                    ((BottomNavigationTabShimmerItemView) customView).stopShimmerEffect();
                }
            }
        }
    }

    /**
     * Creates an option menu
     *
     * @return set to true if menu will be used
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // The upgrade item is updated, and the toolbar indicator is hidden with its click listener
        // removed, each time the menu is created.
        if (baseViewPager != null && toolbar != null && toolbarIndicator != null) {
            updateQMenuItem();

            toolbarIndicator.setVisibility(View.GONE);
            toolbarIndicator.setOnClickListener(null);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The item is visible only when the payment account is known, is not a plus account and the
     * current fragment implements QPlusMenuable; otherwise it is hidden and its listener removed.
     */
    private void updateQMenuItem() {
        if (qPlusMenuItem != null) {
            BaseFragment baseFragment = getContentFragment();
            if (paymentAccount != null && !paymentAccount.isQeepPlus() && baseFragment instanceof QPlusMenuable) {
                qPlusMenuItem.setVisibility(View.VISIBLE);

                if (qMenuItemClickListener == null) {
                    // The listener is created once and reused; it reads the selected tab at click
                    // time, so one instance serves all tabs.
                    qMenuItemClickListener = (View v) -> {
                        // PeopleNearby, Profile and Match each choose their own page; any other
                        // tab, or no bottom bar, keeps visited_you.
                        QeepPlusPage page = QeepPlusPage.visited_you;
                        if (bottomBar != null) {
                            int itemPosition = bottomBar.getSelectedTabPosition();
                            if (itemPosition == BottomBarItem.PeopleNearby.ordinal()) {
                                page = QeepPlusPage.chat_request;
                            } else if (itemPosition == BottomBarItem.Profile.ordinal()) {
                                page = QeepPlusPage.no_ads;
                            } else if (itemPosition == BottomBarItem.Match.ordinal()) {
                                page = QeepPlusPage.unlimited_likes;
                            }
                        }
                        showQeepPlusDialog(page.name(), null);
                    };
                }

                qPlusMenuItem.setOnClickListener(qMenuItemClickListener);
            } else {
                qPlusMenuItem.setVisibility(View.GONE);
                qPlusMenuItem.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onPaymentAccountUpdated(PaymentAccountRto paymentAccount) {
        super.onPaymentAccountUpdated(paymentAccount);
        // A new payment state can change whether the upgrade item is shown, so it is re-evaluated
        // here.
        updateQMenuItem();
    }

    protected void onAdvertisingStateChange(Boolean isEnabled) {
        // The Boolean is unboxed here; the observer in setup filters out null before calling.
        if (!isEnabled) {
            setAdBannerVisibility(View.GONE);
        }
    }

    protected void showBottomBarAdBannerByChance(final double probability) {
        if (bottomBarContainer != null && adView != null) {
            // Math.random returns a value from 0 up to but not including 1, so a probability of
            // 0.3 shows the banner on about 30 percent of loads and 1.0 on every load; an unknown
            // payment account hides it.
            if (paymentAccount != null && paymentAccount.isAdvertisingEnabled() && probability >= Math.random()) {
                setAdBannerVisibility(View.VISIBLE);
            } else {
                setAdBannerVisibility(View.GONE);
            }
        }
    }

    private void setAdBannerVisibility(final int visibility) {
        // The hairline is made visible whichever visibility the banner gets.
        adView.setVisibility(visibility);
        if (hairline != null) {
            hairline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseFragment getContentFragment() {
        // With a detail screen on the back stack, or without a bottom bar, the base decides.
        if (supportFragmentManager.getBackStackEntryCount() != 0 || bottomBar == null) {
            return super.getContentFragment();
        }

        int tabPosition = bottomBar.getSelectedTabPosition();

        List<Fragment> fragments = supportFragmentManager.getFragments();
        // Returns the first attached fragment whose type matches the selected tab; if none
        // matches, for example before the pager has created the page, the base result is used.
        for (Fragment fragment : fragments) {
            if (tabPosition == BottomBarItem.PeopleNearby.ordinal() && fragment instanceof NearbyFragment) {
                return (BaseFragment) fragment;
            } else if (tabPosition == BottomBarItem.Match.ordinal() && fragment instanceof MatchStackFragment) {
                return (BaseFragment) fragment;
            } else if (tabPosition == BottomBarItem.Messages.ordinal() && fragment instanceof ConversationsOverviewFragment) {
                return (BaseFragment) fragment;
            } else if (tabPosition == BottomBarItem.ActivityArea.ordinal() && fragment instanceof ActivityAreaFragment) {
                return (BaseFragment) fragment;
            } else if (tabPosition == BottomBarItem.Profile.ordinal() && fragment instanceof MyProfileFragment) {
                return (BaseFragment) fragment;
            }
        }

        return super.getContentFragment();
    }

    public void reloadMatches() {
        if (matchesListViewModel != null) {
            // Does nothing before setup has created the view model.
            matchesListViewModel.loadData(true, false);
        }
    }

    @Override
    protected void onSystemQeepLinkReceived(QeepLink qeepLink) {
        super.onSystemQeepLinkReceived(qeepLink);
        onBottomBarQeepLinkReceived(qeepLink);
    }

    @Override
    protected void onInAppQeepLinkReceived(QeepLink qeepLink) {
        super.onInAppQeepLinkReceived(qeepLink);
        onBottomBarQeepLinkReceived(qeepLink);
    }

    private void onBottomBarQeepLinkReceived(QeepLink qeepLink) {
        // Routes a deep link to a tab; unknown paths and a null path are ignored. startTab is set
        // as well, so a link that arrives before onResume during setup picks the tab selected
        // there.
        final String path = qeepLink.getPath();
        if (path != null) {
            switch (path) {
                case "/nearby":
                    startTab = BottomBarItem.PeopleNearby.ordinal();
                    showDetailFragment(IFragmentContentTypes.NEARBY);
                    break;
                case "/match_stack":
                    startTab = BottomBarItem.Match.ordinal();
                    showDetailFragment(IFragmentContentTypes.MATCH);
                    break;
                case "/messages":
                    // Each attached conversations overview is told to scroll to the top before the
                    // Messages tab is selected.
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof ConversationsOverviewFragment) {
                            ConversationsOverviewFragment overviewFragment = (ConversationsOverviewFragment) fragment;
                            overviewFragment.setScrollToZeroEnabled(true);
                            overviewFragment.invokeScrolling();
                        }
                    }
                    startTab = BottomBarItem.Messages.ordinal();
                    showDetailFragment(IFragmentContentTypes.MESSAGES);
                    break;
                case "/my-profile":
                    // fallthrough
                case "/account":
                    startTab = BottomBarItem.Profile.ordinal(); // update our state
                    showDetailFragment(IFragmentContentTypes.PROFILE);
                    break;
                case "/activity":
                    // The tab query parameter is read from the link's query map; without it no
                    // fragment is notified, but the Activity tab is still opened.
                    String tab = (String) QueryUtils.createQueryMap(qeepLink.getQuery()).get("tab");
                    if (tab != null) {
                        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
                        // The activity area receives the whole query. A list fragment scrolls to
                        // the top only when tab names its ListType; a name that is no ListType
                        // constant makes valueOf throw and that fragment is skipped.
                        if (!allFragments.isEmpty()) {
                            for (Fragment fragment : allFragments) {
                                if (fragment instanceof ActivityAreaFragment) {
                                    ((ActivityAreaFragment) fragment).handleDeepLinkQuery(qeepLink.getQuery());
                                } else if (fragment instanceof GenericUserListFragment) {
                                    ListType listType;
                                    try {
                                        listType = ListType.valueOf(tab);
                                    } catch (IllegalArgumentException e) {
                                        continue;
                                    }
                                    GenericUserListFragment genericUserListFragment = (GenericUserListFragment) fragment;
                                    if (listType.equals(genericUserListFragment.getListType())) {
                                        genericUserListFragment.scrollToTop(true);
                                    }
                                }
                            }
                        } else {
                            // no fragments yet, remember the requested tab
                            Storage.setValue("tab", tab);
                        }
                    }
                    startTab = BottomBarItem.ActivityArea.ordinal();
                    // Opens the Activity tab with AnimationDirection.NONE through the overload of
                    // showDetailFragment defined in the base.
                    showDetailFragment(IFragmentContentTypes.ACTIVITY_AREA, AnimationDirection.NONE);
                    break;
            }
        }
    }

    @Override
    protected void onLockForMissingLocation() {
        super.onLockForMissingLocation();
        // Sets the lock that onPageSelected checks before it requests the last location on the
        // PeopleNearby tab.
        locationViewModel.setMissingLocationLock(true);
    }

    @Override
    public void onDialogResult(final int requestCode, final int resultCode, final Bundle dialogData) {
        super.onDialogResult(requestCode, resultCode, dialogData);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // After the base handles the result, it is also handed to each attached NearbyFragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> allFragments = supportFragmentManager.getFragments();
        for (Fragment fragment : allFragments) {
            if (fragment instanceof NearbyFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Returns true only when it has just requested the dialog: a profile photo is required and at
     * least an hour has passed since the last request. Example: last at t, next eligible only when
     * t + 3,600,000 ms < now.
     */
    public boolean showCompleteProfileDialogIfNeeded() {
        Log.d(getLogTag(), "showCompleteProfileDialogIfNeeded():Checking...");

        Long currentTimestamp = System.currentTimeMillis();
        MeRto meRto = LocalPersistent.getInstance().getMeRto();
        // Without a stored MeRto there is nothing to check, and false lets the caller continue.
        if (meRto == null) return false;

        // show at most once per hour
        if (meRto.isProfilePhotoRequired()
                && (lastCompleteProfileCheckTs == null || (lastCompleteProfileCheckTs + 3600000) < currentTimestamp)) {

            // The timestamp is set before the dialog is requested, so the hour starts even if
            // showDialogFragment queues or skips it.
            lastCompleteProfileCheckTs = currentTimestamp;
            Log.d(getLogTag(), "showCompleteProfileDialogIfNeeded():TS matched");

            showDialogFragment(CompleteProfileDialogFragment.newInstance());
            return true;
        }

        return false;
    }

    @Override
    public void onProfileLiked(long userId) {
        // The like is logged first, then passed to each attached fragment that implements
        // OnProfileLikedListener.
        logProfileEvent("like");
        // delegate to our children
        for (Fragment fragment : supportFragmentManager.getFragments()) {
            if (fragment instanceof OnProfileLikedListener) {
                ((OnProfileLikedListener) fragment).onProfileLiked(userId);
            }
        }
    }

    public void onUserProfileDisliked(final Long userId) {
        // delegate to our children
        for (Fragment fragment : supportFragmentManager.getFragments()) {
            // Each attached fragment that implements OnProfileDislikedListener gets the id, and
            // the toast follows.
            if (fragment instanceof OnProfileDislikedListener) {
                ((OnProfileDislikedListener) fragment).onProfileDisliked(userId);
            }
        }

        showToast(R.string.notification_unmatched);
    }

    @Override
    protected void onConnectionEstablished() {
        super.onConnectionEstablished();

        // When the connection is established, only a visible match stack is asked to reload; other
        // tabs are left alone.
        BaseFragment baseFragment = getContentFragment();
        if (baseFragment instanceof MatchStackFragment) {
            ((MatchStackFragment) baseFragment).reloadIfNecessary(true);
        }
    }

    @Override
    public void onTooltipVisibilityChanged(int visibility) {
        // VISIBLE ends the initial phase; GONE puts the banner back; any other value is ignored.
        switch (visibility) {
            case View.VISIBLE:
                tooltipInitial = false;
                break;

            case View.GONE:
                // show ads at this place
                if (bottomBarContainer != null && adView.getParent() == null) {
                    // The banner is re-added after 500 ms, and the parent check is repeated inside
                    // because it may have been attached in the meantime.
                    bottomBarContainer.postDelayed(() -> {
                        if (bottomBarContainer != null && adView.getParent() == null) {
                            bottomBarContainer.addView(adView, 1);
                        }
                    }, 500L);
                }

                break;
        }
    }

    /**
     * Subclasses supply the handler for ProgressCircleEvent posted on the Otto event bus.
     */
    @Subscribe
    public abstract void progressCircleEvent(ProgressCircleEvent event);
}
