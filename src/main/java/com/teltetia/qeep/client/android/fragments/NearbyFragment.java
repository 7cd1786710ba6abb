/*
 * Shows a paged two-kind grid of nearby users and native ads, and reloads it when the device
 * location, the user's own city, the discovery settings or the gender change. View models feed in
 * the city name for the toolbar title, the ad slots, an advertising flag derived from the payment
 * account, and location updates. A location emission with new coordinates calls initialLoading,
 * which does nothing until the user's own record is available. When location access is missing,
 * the grid is hidden behind a container whose button starts the permission flow in
 * NearbyFragmentPermissionsDispatcher, which calls back into the granted, denied and
 * never-ask-again handlers here. A lock flag ignores further profile taps until unlockUi runs, for
 * example through an UnlockUiEvent on the bus.
 */
package com.teltetia.qeep.client.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.BaseLocationActivity;
import com.teltetia.qeep.client.android.activities.base.BasePermissionActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.UnlockUiEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.interfaces.BackStackPopper;
import com.teltetia.qeep.client.android.interfaces.BottomNavigationElement;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.interfaces.OnDiscoverySettingsChangedListener;
import com.teltetia.qeep.client.android.interfaces.OnGenderChangedListener;
import com.teltetia.qeep.client.android.interfaces.OnLocationNameChangedListener;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.repositories.NearbyUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.NearbyUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.LocationRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.LocationViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.NearbyUserListViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.PaymentAccountViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;
import com.teltetia.qeep.client.android.view.adapter.NearbyAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import permissions.dispatcher.PermissionRequest;

public class NearbyFragment extends GenericUserGridAdFragment<NearbyListUserRto, NearbyUserListRtoDao, NearbyUserRtoRepository, NearbyUserListViewModel>
        implements BottomNavigationElement, SwipeRefreshLayout.OnRefreshListener, BackStackPopper, LockableUi,
                   OnDiscoverySettingsChangedListener, OnGenderChangedListener, OnLocationNameChangedListener
{
    //region extras
    private boolean isItemLocked;
    /**
     * Cached toolbar title. The city-name observer overwrites it; otherwise getToolbarTitle fills
     * it with the generic nearby title.
     */
    private String fragmentTitle;
    /**
     * True only until the first loadAd call, which requests five ads at once; every later call
     * defers to the superclass.
     */
    private boolean firstAdLoad = true;
    /**
     * Last advertising flag seen from the view model. The cyclic ad reload is started only when
     * this goes from false to true.
     */
    private boolean advertisingEnabled;
    /**
     * Set when the rationale path sends the permission request on. While set,
     * onLocationNeverAskAgain skips forwarding its dialog result, and every such call clears it
     * again.
     */
    private boolean permissionProceeded;
    /**
     * Own city from the last user record seen. While it is null, any emission with a user counts
     * as a change and triggers onLocationNameChanged.
     */
    private String lastLocationName;
    /**
     * Kept across resumes so that callbacks posted on an earlier resume can be removed before a
     * new timeout is posted.
     */
    private Handler handler;
    /**
     * Mirrors whether the missing-location overlay is currently shown instead of the grid.
     */
    private boolean lockedDueToMissingLocation;
    /**
     * Location that caused the last load, compared by latitude and longitude to ignore repeated
     * emissions. The missing-location lock resets it to null.
     */
    private LocationRto locationRto;
    private LocationViewModel locationViewModel;
    //endregion

    //region views
    View missingLocationContainer;
    Button missingLocationButton;
    int backgroundWindow;
    String toolbarTitle;
    //endregion

    //region static generator
    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }
    //endregion

    @Override
    protected int layoutRes() {
        return R.layout.fragment_people_nearby;
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle(R.string.fragment_title_near_by);
        // Reusing the handler and removing its old callbacks keeps repeated resumes from stacking
        // several timeouts.
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        // Turns the refresh spinner off after five seconds at the latest, even if no load has
        // reported back.
        handler.postDelayed(() -> {
            BaseActivity activity = activity();
            // The callback can run after the activity has started finishing, so views are touched
            // only while it is still active.
            if (activity != null && !activity.isFinishing()) {
                setRefreshing(false);
            }
        }, 5000);

        // Check pending dialogs again on resume.
        processPendingDialogs();
    }

    @Override
    public int getToolbarMenuRes() {
        return R.menu.menu_match_stack;
    }

    @Override
    protected void setupAdapter() {
        BaseActivity activity = activity();
        adapter = new NearbyAdapter(activity) {
            @SuppressWarnings("unchecked")
            @Override
            public void OnProfileImageAction(NearbyListUserRto item) {
                // Users can only click on one item at a time.
                if (NearbyFragment.this.isUiLocked()) {
                    return;
                }

                // Only hosts that can open profiles take the lock, so a tap anywhere else leaves
                // no lock behind.
                BaseActivity activity = NearbyFragment.this.activity();
                if (activity instanceof FragmentManagerActivity) {
                    NearbyFragment.this.lockUi();

                    // A small thumbnail URL is passed along with the uid and the list type name,
                    // which here is "nearby".
                    String thumbnailUrl = PhotoUtils.getImageURL(item.userRto.imageURL, PhotoSize.Size.SMALL, false);
                    ((FragmentManagerActivity) activity).openProfile(item.userRto.uid, NearbyFragment.this.getListType().name(), thumbnailUrl);
                }
            }
        };

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected ListType getListType() {
        return ListType.nearby;
    }

    @Override
    protected void onListSubmitted() {
        // A missing view model, LiveData or value is treated as not the first page.
        if (viewModel == null) {
            return;
        }
        LiveData<Boolean> isFirstPage = viewModel.getIsFirstPage();
        if (isFirstPage == null) {
            return;
        }
        Boolean pageValue = isFirstPage.getValue();
        boolean isFirst = pageValue != null ? pageValue : false;
        // When the submitted list is the first page, the grid scrolls back to the top so a reload
        // does not leave the user at an old offset.
        if (isFirst && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void onListUsersAvailable(@Nullable PagedList<NearbyListUserRto> users) {
        super.onListUsersAvailable(users);
        // Any delivered user list removes the missing-location lock, which hides its overlay and
        // shows the grid again.
        setMissingLocationPermissionLockEnabled(false);
    }

    @Override
    protected void setupViewModel(ViewModelProvider provider) {
        viewModel = provider.get(NearbyUserListViewModel.class);
        // A non-null city name becomes the cached title, and the toolbar is rebuilt so that it
        // shows.
        viewModel.getCityName().observe(this, cityName -> {
            if (cityName != null) {
                fragmentTitle = cityName;
                updateToolbarLocation();
            }
        });
        // Ad slots from the view model are handed to the adapter, which places them between the
        // users.
        viewModel.getAdverts().observe(this, adverts -> {
            if (adapter != null && adapter instanceof NearbyAdapter) {
                ((NearbyAdapter) adapter).setAdverts(adverts);
            }
        });
        viewModel.getAdvertisingEnabled().observe(this, enabled -> {
            // A null flag counts as disabled. For example, a false, true, true sequence starts the
            // cyclic reload once, on the first true.
            boolean enableAdvertising = enabled != null && enabled;
            if (enableAdvertising && !advertisingEnabled) {
                startCyclicAdvertisingReload();
            }
            advertisingEnabled = enableAdvertising;
        });

        // Accounts with the plus flag have advertising turned off. Each non-null account update
        // feeds the list view model, whose flag observer above reacts.
        PaymentAccountViewModel accountViewModel = provider.get(PaymentAccountViewModel.class);
        accountViewModel.getPaymentAccount().observe(this, paymentAccount -> {
            if (paymentAccount != null) {
                onPaymentAccountUpdated(paymentAccount);
            }
        });
        // The superclass setup runs last, after viewModel has been assigned here.
        super.setupViewModel(provider);
    }

    private void onPaymentAccountUpdated(@NonNull PaymentAccountRto paymentAccount) {
        if (viewModel != null) {
            viewModel.setAdvertisingEnabled(!paymentAccount.isQeepPlus());
        }
    }

    @StringRes
    @Override
    protected int getEmptyViewTitleTextRes() {
        return R.string.nearby_empty_data_title;
    }

    @StringRes
    @Override
    protected int getEmptyViewTextRes() {
        return R.string.nearby_empty_data_text;
    }

    @StringRes
    @Override
    protected int getEmptyViewButtonTextRes() {
        return R.string.nearby_empty_data_button_text;
    }

    @Override
    protected void discoverNewPeople() {

        Bundle args = new Bundle();
        // Opens discovery settings as a detail screen that slides up from the bottom, asking for
        // the close-style icon.
        args.putInt("discovery-settings-close-icon-type", DiscoverySettingsFragment.CLOSE_ICON_TYPE_CLOSE);

        BaseActivity activity = activity();
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((BaseBottomNavigationBarActivity) activity)
                    .showDetailFragment(IFragmentContentTypes.SETTINGS_ACCOUNT_DISCOVERY_SETTINGS,
                            FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP, args);
        }
    }

    @Override
    protected void setup() {
        super.setup();

        BaseActivity activity = activity();
        // All location wiring requires a BaseLocationActivity. In any other host, none of these
        // observers are registered.
        if (activity instanceof BaseLocationActivity) {
            ViewModelProvider provider = new ViewModelProvider(activity);

            // Changes of own name can trigger name change in toolbar.
            if (viewModel != null) {
                // Observed with the activity as lifecycle owner, so the observer follows the
                // activity's lifecycle rather than the fragment's.
                viewModel.getMeRto().observe(activity, meRto -> {
                    if (meRto != null && meRto.userRto != null) {
                        if (lastLocationName == null || !lastLocationName.equals(meRto.userRto.city)) {
                            lastLocationName = meRto.userRto.city;
                            onLocationNameChanged();
                        }
                    }
                });
            }

            // Observe location changes.
            locationViewModel = provider.get(LocationViewModel.class);
            locationViewModel.getLocationRto().observe(activity, locationRto -> {
                if (locationRto != null) {
                    // Only a first location or changed coordinates trigger a load. For example,
                    // 52.5/13.4 emitted twice loads only once.
                    if (this.locationRto == null
                            || locationRto.getLatitude() != this.locationRto.getLatitude()
                            || locationRto.getLongitude() != this.locationRto.getLongitude()) {
                        this.locationRto = locationRto;
                        initialLoading();
                    }
                }
            });
            // The lock flag from the location view model shows or hides the missing-location
            // overlay.
            locationViewModel.getMissingLock().observe(this, enabled -> {
                if (enabled != null) {
                    setMissingLocationPermissionLockEnabled(enabled);
                }
            });
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        missingLocationContainer = view.findViewById(R.id.nearby_missing_location_container);
        missingLocationButton = view.findViewById(R.id.nearby_missing_location_button);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // The button routes through the same permission flow as requestLastLocation.
        missingLocationButton.setOnClickListener(v -> onMissingLocationPermissionOnClick());
    }

    @Override
    protected void initialLoading() {
        // Loading waits for the user's own record. Its first value reaches the observer in setup,
        // which calls onLocationNameChanged and so triggers a refresh.
        if (viewModel == null || viewModel.getMeRto().getValue() == null) {
            return;
        }
        super.initialLoading();
    }

    private void updateToolbarLocation() {
        BaseActivity activity = activity();
        // Rebuilds the toolbar through the bottom-navigation host. Other hosts are left as they
        // are.
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((BaseBottomNavigationBarActivity) activity).setupFragmentToolbarLayout(null);
        }
    }

    @Override
    public String getToolbarTitle() {
        // The title is resolved in this order: the cached title, then the view model's current
        // city name, then the generic string. Once the generic string is cached, only the
        // city-name observer replaces it.
        if (TextUtils.isEmpty(fragmentTitle)) {
            if (viewModel != null) {
                LiveData<String> cityName = viewModel.getCityName();
                if (cityName != null && !TextUtils.isEmpty(cityName.getValue())) {
                    fragmentTitle = cityName.getValue();
                    return fragmentTitle;
                }
            }
            fragmentTitle = getString(R.string.fragment_title_near_by);
        }
        return fragmentTitle;
    }

    @Override
    protected void setupLayoutManager() {
        // Define custom view manager.
        layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT, RecyclerView.VERTICAL, false);
        /*
         * Define span sizes:
         * Items of view type 3 span both columns, all other items span 1.
         */
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ads fill a whole row of SPAN_COUNT cells, while users take one cell each. With
                // two columns, an ad always occupies a row by itself.
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case NearbyAdapter.VIEW_TYPE_AD:
                        return SPAN_COUNT;
                    default:
                        return 1;
                }
            }
        });
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        Log.d(getLogTag(), "ADVERTISING: NativeAd loaded.");
        // Records the arrival time in the inherited lastAdTimestamp field before the ad is passed
        // on to the view model.
        lastAdTimestamp = System.currentTimeMillis();

        // Pass ad to view model.
        if (viewModel != null) {
            viewModel.updateNativeAds(unifiedNativeAd);
        }
    }

    @Override
    protected void loadAd() {
        // The first call requests five ads so that several slots can be filled at once. Later
        // calls use the superclass behaviour.
        if (firstAdLoad) {
            firstAdLoad = false;
            loadAds(5);
        } else {
            super.loadAd();
        }
    }

    @Override
    protected boolean isAdvertisingEnabled() {
        return advertisingEnabled;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.NEARBY;
    }

    @Override
    public void refreshToolBar() {
        super.refreshToolBar();
        // Rebuilds the toolbar as well, so that the city title stays in place after the superclass
        // refresh.
        updateToolbarLocation();
    }

    @Override
    public void lockUi() {
        // The flag is read by the adapter's tap handler. Nothing here clears it except unlockUi.
        isItemLocked = true;
        Log.d(getLogTag(), "Items locked.");
    }

    @Override
    public void unlockUi() {
        Log.d(getLogTag(), "Items unlocked.");
        isItemLocked = false;
    }

    @Override
    public boolean isUiLocked() {
        return isItemLocked;
    }

    @Override
    public void onLocationNameChanged() {
        onSignificantChange();
    }

    @Override
    public void onDiscoverySettingsChanged() {
        onSignificantChange();
    }

    @Override
    public void onGenderChanged() {
        onSignificantChange();
    }

    /**
     * Shared by the location-name, discovery-settings and gender callbacks. The cache key fragment
     * matches every page offset of the nearby request.
     */
    private void onSignificantChange() {
        // Need to reload and show new items. Clear cache to force new data load.
        QeepApi.getInstance().clearCacheContaining("users/nearby?offset=");

        // Let refresh function handle everything else.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Called by swipe-to-refresh and by onSignificantChange. The spinner is shown before the
        // load starts.
        setRefreshing(true);
        initialLoading();
    }

    @Override
    public void reloadData() {
        // Nothing to do.
    }

    //region otto subscriber
    @Subscribe
    public void onUnlockUiEvent(UnlockUiEvent event) {
        unlockUi();
    }
    //endregion

    private boolean isMissingLocationPermissionLockEnabled() {
        return lockedDueToMissingLocation;
    }

    private void setMissingLocationPermissionLockEnabled(boolean enabled) {
        // Clearing locationRto makes the next location emission count as new and reload, even when
        // its coordinates are unchanged.
        locationRto = null;
        lockedDueToMissingLocation = enabled;
        // Either state stops the spinner, because no load is running while the overlay is up.
        setRefreshing(false);
        if (missingLocationContainer != null) {
            missingLocationContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        // recyclerView is used without a null check, so this must run after bindViews.
        recyclerView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public void onMissingLocationPermissionOnClick() {
        // Leaves a Crashlytics breadcrumb for the button tap before the permission flow starts.
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onMissingLocationPermissionOnClick");
        requestLastLocation();
    }

    public void requestLastLocation() {
        // The dispatcher either calls onLocationPermissionForLastLocationGranted at once, or
        // requests the permissions and reports back later.
        NearbyFragmentPermissionsDispatcher.onLocationPermissionForLastLocationGrantedWithPermissionCheck(this);
    }

    /**
     * Reached when all requested location permissions are held or have just been granted. The work
     * is handed to the host activity's handler of the same name.
     */
    protected void onLocationPermissionForLastLocationGranted() {
        BaseActivity activity = activity();
        if (activity instanceof BasePermissionActivity) {
            ((BasePermissionActivity) activity).onLocationPermissionForLastLocationGranted();
        }
    }

    //region rationales
    public void showRationaleForLocationPermission(final PermissionRequest request) {
        // The rationale is skipped and the request goes straight to the system dialog. The flag
        // records this for onLocationNeverAskAgain.
        request.proceed();
        permissionProceeded = true;
    }
    //endregion

    //region Permission denied
    void onLocationDenied() {
        // Plain denials are only counted by the permission-aware host activity.
        BaseActivity activity = activity();
        if (activity instanceof BasePermissionActivity) {
            ((BasePermissionActivity) activity).incrementLocationPermissionDeclinedCounter();
        }
    }
    //endregion

    //region Permission never ask again
    void onLocationNeverAskAgain() {
        BaseActivity activity = activity();
        // A never-ask-again outcome that directly follows the rationale path is not forwarded.
        // Otherwise, the host gets the never-ask-again dialog request code with RESULT_OK and an
        // empty bundle.
        if (!permissionProceeded && activity instanceof BasePermissionActivity) {
            Bundle resultData = new Bundle();
            ((BasePermissionActivity) activity).onDialogResult(QeepRequestCodes.RequestCode.REQUEST_CODE_PERMISSION_DIALOG_NEVER_ASK_AGAIN, Activity.RESULT_OK, resultData);
        }
        // Reset on every call, so the rationale flag affects only the next never-ask-again
        // outcome.
        permissionProceeded = false;
    }
    //endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request code and routes the result to granted, denied or
        // never-ask-again. Any other code is ignored.
        NearbyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void processPendingDialogs() {
        BaseActivity activity = activity();
        // Only dialogs queued for the nearby channel are processed, and only in a
        // bottom-navigation host.
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((BaseBottomNavigationBarActivity) activity).processDialogQueue(getChannelFlag());
        }
    }

    @Override
    public String getAdvertisingUnitId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    public int getChannelFlag() {
        return QueueableDialog.ChannelFlag.NEARBY;
    }

    @Override
    protected String getLogNameForAdType() {
        return "native_ad_advanced_nearby";
    }
}
