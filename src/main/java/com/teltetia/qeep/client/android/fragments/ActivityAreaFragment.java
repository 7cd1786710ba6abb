/*
 * Hosts the activity area as a tabbed pager whose three pages show visitors, likes and favorites,
 * keeping per-tab counters and a "display more with Q+" button in sync. Counter updates arrive
 * through view model LiveData and through a local broadcast on "UPDATE_COUNTER" that is registered
 * in setup and unregistered in onDestroy. The list view models, the payment account and tab
 * selection changes all funnel into updateGetQPlusButtonVisibility, which fades the button in or
 * out. The start tab can come from a deep link query, from fragment arguments or from a value left
 * in Storage, and all three paths go through selectTab.
 */
package com.teltetia.qeep.client.android.fragments;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.activityarea.ActivityAreaPageFragment;
import com.teltetia.qeep.client.android.fragments.activityarea.VisitorsFragment;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusPage;
import com.teltetia.qeep.client.android.interfaces.BackStackPopper;
import com.teltetia.qeep.client.android.interfaces.BottomNavigationElement;
import com.teltetia.qeep.client.android.interfaces.OnGenderChangedListener;
import com.teltetia.qeep.client.android.interfaces.QPlusMenuable;
import com.teltetia.qeep.client.android.interfaces.QeepPlusStatusChangedListener;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.model.viewmodel.PaymentAccountViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.ResetableCounterViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.activityarea.FavoredYouListViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.activityarea.LikedYouListViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.activityarea.VisitedYouListViewModel;
import com.teltetia.qeep.client.android.utils.QueryUtils;
import com.teltetia.qeep.client.android.utils.Storage;
import com.google.android.material.tabs.TabLayout;

import org.parceler.Parcels;

public class ActivityAreaFragment
        extends BaseTabViewPagerFragment<ActivityAreaPageFragment>
        implements BackStackPopper,
        QPlusMenuable,
        BottomNavigationElement,
        OnGenderChangedListener,
        QeepPlusStatusChangedListener {

    /**
     * Used both as the deep link query key and as the Storage key read in onResume, so the same
     * tab names work in either place.
     */
    public static final String QUERY_PARAM_TAB = "tab";

    public static final String TAB_LIKED_YOU = "liked_you";
    public static final String TAB_FAVORITES = "favored_you";
    public static final String TAB_VISITED_YOU = "visited_you";

    /**
     * Argument key read by processArguments; its value uses the same tab names as the deep link.
     */
    public static final String START_TAB = "activity-area-start-tab";

    Button displayMoreButton;

    View displayMoreContainer;

    /**
     * Set by the animator listeners while a fade runs, so a repeated fade request in the same
     * direction does not restart the animation.
     */
    private boolean fadeOutRunning;
    private boolean fadeInRunning;

    private Animator.AnimatorListener fadeOutAnimationListener;
    private Animator.AnimatorListener fadeInAnimationListener;

    private PaymentAccountViewModel paymentAccountViewModel;
    private ResetableCounterViewModel counterViewModel;
    private BroadcastReceiver counterUpdateReceiver;

    /**
     * Tab to select once the tab layout exists; zero means the first tab, which TabLayout selects
     * on its own.
     */
    private int startTabIndex = 0;

    public static ActivityAreaFragment newInstance() {
        Bundle args = new Bundle();
        ActivityAreaFragment fragment = new ActivityAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup() {
        super.setup();
        // Only payloads that unwrap through Parceler to a CounterV2Rto reach the counter view
        // model; anything else under "object_data" is ignored, and so are broadcasts that arrive
        // before the view model is set.
        counterUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Parcelable wrappedObjectData = intent.getParcelableExtra("object_data");
                Object objectData = Parcels.unwrap(wrappedObjectData);
                if (objectData instanceof CounterV2Rto && counterViewModel != null) {
                    counterViewModel.insert((CounterV2Rto) objectData);
                }
            }
        };

        // The fade-out hides the whole container only when the animation ends; a cancelled
        // fade-out leaves it visible at whatever alpha it reached.
        fadeOutAnimationListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fadeOutRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (displayMoreContainer != null)
                    displayMoreContainer.setVisibility(View.GONE);
                fadeOutRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                fadeOutRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };

        // The fade-in makes the container visible at the start, so the button can be seen while
        // its alpha rises.
        fadeInAnimationListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (displayMoreContainer != null)
                    displayMoreContainer.setVisibility(View.VISIBLE);
                fadeInRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeInRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                fadeInRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };

        BaseActivity activity = activity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(
                    counterUpdateReceiver,
                    new IntentFilter("UPDATE_COUNTER"));
        }

    }

    @Override
    protected void setupViewModel(ViewModelProvider viewProvider) {
        // The counter observer pushes each incoming counter into the matching tab through
        // updateCounter from the base class.
        counterViewModel = viewProvider.get(ResetableCounterViewModel.class);
        counterViewModel.getActivityAreaCounters().observe(this, counterV2Rtos -> {
            for (CounterV2Rto counterV2Rto : counterV2Rtos) {
                updateCounter(counterV2Rto);
            }
        });

        // paymentAccountViewModel has to be assigned before the list observers below, because
        // updateGetQPlusButtonVisibility reads it without a null check.
        paymentAccountViewModel = viewProvider.get(PaymentAccountViewModel.class);
        paymentAccountViewModel.getPaymentAccount().observe(this, rto -> {
            if (rto != null)
                onPaymentAccountUpdated(rto);
        });

        // For each of the three list view models, a change in the "has more with Q+" flag or in a
        // non-null total count re-evaluates the button for whichever tab is selected, not only for
        // the list that changed.
        VisitedYouListViewModel visitedYouViewModel = viewProvider.get(VisitedYouListViewModel.class);

        visitedYouViewModel.getHasMoreWithQPlus().observe(this, hasMoreWithQPlus -> updateGetQPlusButtonVisibility());

        visitedYouViewModel.getTotalCount().observe(this, count -> {
            if (count != null)
                updateGetQPlusButtonVisibility();
        });

        LikedYouListViewModel likedYouViewModel = viewProvider.get(LikedYouListViewModel.class);

        likedYouViewModel.getHasMoreWithQPlus().observe(this, hasMoreWithQPlus -> updateGetQPlusButtonVisibility());

        likedYouViewModel.getTotalCount().observe(this, count -> {
            if (count != null)
                updateGetQPlusButtonVisibility();
        });

        FavoredYouListViewModel favoredYouViewModel = viewProvider.get(FavoredYouListViewModel.class);

        favoredYouViewModel.getHasMoreWithQPlus().observe(this, hasMoreWithQPlus -> updateGetQPlusButtonVisibility());

        favoredYouViewModel.getTotalCount().observe(this, count -> {
            if (count != null)
                updateGetQPlusButtonVisibility();
        });

        super.setupViewModel(viewProvider);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        displayMoreContainer = view.findViewById(R.id.display_more_container);
        displayMoreButton = view.findViewById(R.id.display_more_button);
    }

    /**
     * Only a Q+ account triggers a re-check here, which always ends in a fade-out; a non-Q+
     * account is handled by the list observers and tab changes.
     */
    private void onPaymentAccountUpdated(final PaymentAccountRto paymentAccount) {
        if (paymentAccount.isQeepPlus())
            updateGetQPlusButtonVisibility();
    }

    @Override
    public void setupLayout() {
        super.setupLayout();
        // Ad images added to the ad container are switched to center crop as they are attached.
        if (adMediaView != null) {
            adMediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView ivChild = (ImageView) child;
                        ivChild.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        displayMoreButton.setOnClickListener(view -> onDisplayMoreWithQPlusClicked());
    }

    @Override
    protected void setupTabLayout() {
        super.setupTabLayout();
        // Applies a tab requested through selectTab before the tab layout existed; index zero
        // needs no action.
        if (startTabIndex != 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(startTabIndex);
            if (tab != null)
                tab.select();
        }
    }


    @Override
    protected int layoutRes() {
        return R.layout.fragment_activity_area;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.fragment_title_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getToolbarTitleRes());
        // The stored tab is cleared before it is selected, so it takes effect on one resume only;
        // an unknown value is neither cleared nor applied.
        String tab = Storage.getValue(QUERY_PARAM_TAB);
        if (!TextUtils.isEmpty(tab)) {
            switch (tab) {
                case TAB_LIKED_YOU:
                case TAB_FAVORITES:
                case TAB_VISITED_YOU:
                    Storage.setValue(QUERY_PARAM_TAB, null);
                    selectTab(tab);
                    break;
            }
        }
        processPendingDialogs();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
        int position = tab.getPosition();
        // The counter of the page being left is reset, so its badge is cleared once the user has
        // seen that tab.
        adapter.getItem(position).resetCounter();

        fadeOutDisplayMore();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        int position = tab.getPosition();
        BaseFragment page = adapter.getItem(position);
        BaseActivity activity = activity();
        if (activity != null) {
            // Analytics record the page's own screen name and content rather than this
            // container's.
            activity.setCurrentAndPreviousScreenClass(page.getCurrentScreenName());
            activity.logAnalyticsSelectContentEvent(new FirebaseSelectContentEvent(page.getFirebaseContent()));
        }

        updateGetQPlusButtonVisibility();
    }

    /**
     * cancel() fires onAnimationCancel on the listener still attached, which clears a running
     * fade-out's flag before the fade-in listener replaces it.
     */
    private void fadeInDisplayMore() {
        if (!fadeInRunning) {
            displayMoreButton.animate().cancel();
            displayMoreButton.animate().setListener(fadeInAnimationListener).setDuration(300).alpha(1f);
        }
    }

    private void fadeOutDisplayMore() {
        if (!fadeOutRunning) {
            displayMoreButton.animate().cancel();
            displayMoreButton.animate().setDuration(300)
                    .setListener(fadeOutAnimationListener)
                    .alpha(0f);
        }
    }

    /**
     * Fades out when the selected page has nothing more behind Q+, when the account is not loaded
     * yet, or when it already is Q+. Example: Visitors tab with more entries and a loaded non-Q+
     * account takes the else branch, gets the page's button text and fades in.
     */
    private void updateGetQPlusButtonVisibility() {
        if (tabLayout != null && adapter != null) {
            int selectedTab = tabLayout.getSelectedTabPosition();
            TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
            if (tab != null) {
                int selectedTabPosition = tab.getPosition();
                ActivityAreaPageFragment page = this.adapter.getItem(selectedTabPosition);

                PaymentAccountRto paymentAccount = paymentAccountViewModel.getPaymentAccount().getValue();

                // A null account counts as "hide", so the button stays hidden until the payment
                // account has loaded.
                if (!page.hasMoreWithQPlus() || paymentAccount == null || paymentAccount.isQeepPlus()) {
                    fadeOutDisplayMore();
                } else {
                    String text = page.getHasMoreWithQPlusButtonText();
                    displayMoreButton.setText(text);

                    fadeInDisplayMore();
                }
            }
        }
    }

    private boolean displayMoreFadedOut() {
        return displayMoreButton.getVisibility() == View.GONE || displayMoreButton.getAlpha() != 0f;
    }

    /**
     * Reports the simple class name of the selected page, falling back to the base behaviour
     * before the adapter and tab layout exist.
     */
    @Override
    public String getCurrentScreenName() {
        if (adapter != null && tabLayout != null) {
            return adapter.getItem(tabLayout.getSelectedTabPosition()).getClass().getSimpleName();
        }
        return super.getCurrentScreenName();
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.ACTIVITY;
    }

    /**
     * Picks the "tab" entry from the parsed query; if it is absent, selectTab receives null and
     * reselects the previous start tab.
     */
    public void handleDeepLinkQuery(final String query) {
        if (TextUtils.isEmpty(query))
            return;
        String tabParam = (String) QueryUtils.createQueryMap(query).get(QUERY_PARAM_TAB);
        selectTab(tabParam);
    }

    /**
     * Maps tab names to pager positions: "favored_you" gives 2, "liked_you" gives 1, "visited_you"
     * or any other string gives 0, while null keeps the current index. If the tab layout is not
     * built yet, the index is kept for setupTabLayout.
     */
    public void selectTab(String tabParam) {
        if (tabParam != null) {
            switch (tabParam) {
                case TAB_FAVORITES:
                    startTabIndex = 2;
                    break;
                case TAB_LIKED_YOU:
                    startTabIndex = 1;
                    break;
                case TAB_VISITED_YOU:
                    startTabIndex = 0;
                    break;
                default:
                    startTabIndex = 0;
            }
        }

        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(startTabIndex);
            if (tab != null)
                tab.select();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in setup so the local broadcast manager stops delivering
        // to this fragment.
        BaseActivity activity = activity();
        if (counterUpdateReceiver != null && activity != null) {
            LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(counterUpdateReceiver);
        }
        super.onDestroy();
    }

    /**
     * Forwards the unlock to every page whose list type is the given one; with no adapter nothing
     * happens.
     */
    public void unlockUser(Long targetUserId, ListType listType) {
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                ActivityAreaPageFragment page = adapter.getItem(i);
                if (listType == page.getListType()) {
                    page.unlockUser(targetUserId);
                }
            }
        }
    }

    @Override
    public String getAdvertisingUnitId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    protected String getProbabilityKey() {
        return "AD_PROBABILITY_TOP_BANNER_ACTIVITY";
    }

    public void onDisplayMoreWithQPlusClicked() {
        BaseActivity activity = activity();
        // Only a billing activity can open the Q+ dialog; the visitors page passes "visited_you"
        // as the source and every other page passes null.
        if (tabLayout != null && activity instanceof BaseInAppBillingActivity) {
            int currentItem = this.tabLayout.getSelectedTabPosition();
            QeepPlusPage source = null;
            ActivityAreaPageFragment currentFragment = adapter.getItem(currentItem);
            if (currentFragment instanceof VisitorsFragment)
                source = QeepPlusPage.visited_you;
            ((BaseInAppBillingActivity) activity).showQeepPlusDialog(source != null ? source.toString() : null, null);
        }
    }

    @Override
    public void onQeepPlusStatusChanged(boolean qeepPlusAccount) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void processPendingDialogs() {
        BaseActivity activity = activity();
        if (activity instanceof BaseBottomNavigationBarActivity)
            ((BaseBottomNavigationBarActivity) activity).processDialogQueue(getChannelFlag());
    }

    public void processArguments(Bundle arguments) {
        if (arguments != null)
            selectTab(arguments.getString(START_TAB, null));
    }

    @Override
    public int getChannelFlag() {
        return QueueableDialog.ChannelFlag.ACTIVITY_AREA;
    }

    /**
     * Reloads the activity area counters, which the counter observer then pushes into the tabs.
     */
    @Override
    public void onGenderChanged() {
        if (counterViewModel != null) {
            counterViewModel.loadData();
        }
    }
}
