/*
 * Shows a paged, swipe-refreshable list of user entries backed by a view model, with an
 * empty-state panel and live updates pushed through local broadcasts. setup() attaches the view
 * model observers and then requests the first load. setupLayout() configures the empty view,
 * refresh layout, adapter, recycler view and broadcast receiver in that order. List emissions feed
 * the adapter, network status drives the refresh spinner, and result status toggles the empty
 * panel after a short delay. The viewModel and adapter fields are not assigned here, so every step
 * that uses them does nothing while they are null; incoming broadcasts are filtered by
 * getListType() before they reach the view model.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.model.repositories.GenericUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.GenericUserRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.ResultState;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.GenericUserListViewModel;
import com.teltetia.qeep.client.android.view.GridPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.GenericUserPagedListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.parceler.Parcels;

/**
 * The type parameters tie entity, DAO, repository, view model and adapter to the same entity type
 * T, which lets an UPDATE_USER payload be cast to T and passed to viewModel.insert.
 */
public abstract class GenericUserListFragment<T extends GenericUserRto, D extends GenericUserRtoDao<T>, P extends GenericUserRtoRepository<T, D>, V extends GenericUserListViewModel<T, D, P>, A extends GenericUserPagedListAdapter<T>>
        extends BaseBusFragment implements SwipeRefreshLayout.OnRefreshListener, LockableUi {

    // VIEWS

    SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    View emptyView;
    SimpleDraweeView emptyViewImage;
    TextView emptyViewText;
    Button emptyViewButton;
    /**
     * Every use is null-guarded, so if no subclass sets it the list loads nothing and no observers
     * are attached.
     */
    protected V viewModel;
    protected A adapter;
    /**
     * Filled by the subclass's setupLayoutManager(); the scroll helpers only act when it is a
     * LinearLayoutManager, and GridLayoutManager counts as one.
     */
    protected RecyclerView.LayoutManager layoutManager;
    
    /**
     * Created on the first request to show the empty panel and reused for later delayed checks.
     */
    private Handler handler;
    /**
     * Kept so onDestroy can unregister the same instance that was registered for both actions.
     */
    private BroadcastReceiver listReceiver;

    // CONFIGURATION
    int colorBgr;
    /**
     * Set by lockUi and cleared by unlockUi, either by a caller or by the one-second timer that
     * lockUi posts.
     */
    protected boolean locked;

    // LIFECYCLE

    @Override
    protected int layoutRes() {
        return R.layout.fragment_refresh_recycler;
    }

    @Override
    protected void setup() {
        super.setup();
        setupViewModel();
        initialLoading();
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        final Context context = getContext();
        if (context != null) {
            // Cached for the padding decoration; it stays 0 if the fragment has no context at bind
            // time.
            colorBgr = ContextCompat.getColor(context, R.color.background_window);
        }
        refreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        recyclerView = v.findViewById(R.id.recycler_view);
        emptyView = v.findViewById(R.id.empty_data_container);
        emptyViewImage = v.findViewById(R.id.empty_data_container_image);
        emptyViewText = v.findViewById(R.id.empty_data_container_text);
        emptyViewButton = v.findViewById(R.id.PrimaryButton);
    }

    protected void initialLoading() {
        if (viewModel != null) {
            // The second flag is the only difference from onRefresh, which calls loadData(true,
            // true) for a pull-to-refresh.
            viewModel.loadData(true, false);
        }
    }

    @Override
    protected void setupLayout() {
        setupEmptyView();
        setupRefreshLayout();
        // setupAdapter attaches the adapter to recyclerView, so recyclerView must already be
        // bound; the layout manager is attached afterwards in setupRecyclerView.
        setupAdapter();
        setupRecyclerView();
        setupBroadcastReceiver();
        if (this.emptyViewButton != null) {
            this.emptyViewButton.setOnClickListener(v -> onPrimaryButtonClicked());
        }
    }

    private void setupBroadcastReceiver() {
        listReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String lastModified = intent.getStringExtra("last_modified");
                String listTypeRaw = intent.getStringExtra("list_type");

                // An intent acts on this list only when its list_type extra holds the name of the
                // same ListType that getListType() returns.
                if (action != null && isResponsibleFor(listTypeRaw)) {
                    switch (action) {
                        case ("UPDATE_USER"): {
                            // The payload is Parceler-wrapped; only GenericUserRto instances are
                            // handled, and the cast to T assumes the sender's list type matched
                            // this list.
                            final Object data = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                            if (data instanceof GenericUserRto) {
                                try {
                                    GenericUserRto genericUser = (GenericUserRto) data;
                                    if (viewModel != null) {
                                        Log.d(getLogTag(), "VIEWMODEL: inserting new User");
                                        viewModel.insert((T) genericUser, lastModified);
                                        // After the insert, a list whose first visible row is 0 is
                                        // sent to the top, still subject to the checks inside
                                        // scrollToTop(false).
                                        if (layoutManager instanceof LinearLayoutManager) {
                                            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                                            if (position == 0) {
                                                scrollToTop(false);
                                            }
                                        }
                                    }
                                } catch (ClassCastException ce) {
                                }
                            }
                            break;
                        }
                        case ("REMOVE_USER"): {
                            // A missing uid extra yields 0, which is passed to remove unchanged.
                            long uid = intent.getLongExtra("uid", 0);
                            if (viewModel != null) {
                                Log.d(getLogTag(), "VIEWMODEL: removing User");
                                viewModel.remove(uid);
                            }
                            break;
                        }
                    }
                }
            }
        };
        BaseActivity activity = activity();
        if (activity != null) {
            // One receiver is registered under two filters; the single unregisterReceiver call in
            // onDestroy removes both registrations.
            LocalBroadcastManager.getInstance(activity).registerReceiver(listReceiver, new IntentFilter("UPDATE_USER"));
            LocalBroadcastManager.getInstance(activity).registerReceiver(listReceiver, new IntentFilter("REMOVE_USER"));
        }
    }

    private boolean isResponsibleFor(final String listTypeRaw) {
        // ListType.valueOf matches the exact enum constant name, so the list_type extra must carry
        // that name.
        return getListType() == ListType.valueOf(listTypeRaw);
    }
    // SETUP

    protected void setupRecyclerView() {
        setupLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        final Context context = getContext();
        if (context != null) {
            // Span count and the cached background colour feed the padding decoration; without a
            // context no decoration is added.
            recyclerView.addItemDecoration(new GridPaddingDecoration(context, getSpanCount(), colorBgr));
        }
        // Removing the item animator makes submitted list diffs apply without change animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * set layoutManager handler
     */
    protected abstract void setupLayoutManager();

    /**
     * get spanCount for layoutManager handler (override this in child classes if spancount != 1)
     *
     * @return spanCount
     */
    protected int getSpanCount() {
        return 1;
    }

    protected void setupViewModel() {
        if (viewModel != null) {
            viewModel.getAllUsers().observe(this, list -> {
                Log.d(getLogTag(), "VIEWMODEL: viewModel onChanged(" + list.size() + ")");
                if (adapter != null) {
                    // The near-top check is taken before submitList, because once the diff is
                    // applied the visible positions reflect the new list; the commit callback then
                    // forces position 0, which invokeScrolling still ignores unless
                    // isScrollToZeroSupported is overridden.
                    final boolean scrollPositionCloseToZero = isScrollPositionCloseToZero();
                    adapter.submitList(list, () -> {
                        if (scrollPositionCloseToZero) {
                            scrollToTop(true);
                        }
                    });
                }
            });
            // Only SUCCESS and FAILED stop the spinner; any other status leaves it running.
            viewModel.getNetworkState().observe(this, networkState -> {
                switch (networkState.getStatus()) {
                    case SUCCESS:
                        setRefreshing(false);
                        setErrorEnabled(false);
                        break;
                    case FAILED:
                        setRefreshing(false);
                        setErrorEnabled(true);
                        break;
                    default:
                        break;
                }
            });
            // SUCCESS hides the empty panel at once, while EMPTY_RESULT only schedules a delayed
            // check.
            viewModel.getResultState().observe(this, resultState -> {
                switch (resultState.getStatus()) {
                    case SUCCESS:
                        setEmptyViewEnabled(false);
                        break;
                    case EMPTY_RESULT:
                        setEmptyViewEnabled(true);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    protected boolean isScrollPositionCloseToZero() {
        boolean shouldScroll = false;
        if (recyclerView != null
                && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Near the top means the last fully visible index is at most 3: if rows 0 to 3 are
            // fully visible the result is true, if rows 2 to 6 are it is false. A list that is
            // still scrolling, or one with a non-linear manager, gives false.
            shouldScroll = linearLayoutManager.findLastCompletelyVisibleItemPosition() <= 3;
        }
        return shouldScroll;
    }

    protected void setupAdapter() {
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                }

                @Override
                public void onItemRangeInserted(final int positionStart, final int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void setupRefreshLayout() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(this);
        }
    }

    private void setupEmptyView() {
        if (emptyView != null) {
            if (emptyViewText != null) {
                final int emptyViewTextRes = getEmptyViewTextRes();
                // A NO_RES return from the overridable getters leaves the layout's own text or
                // image in place.
                if (emptyViewTextRes != NO_RES) {
                    emptyViewText.setText(emptyViewTextRes);
                }
            }
            if (emptyViewImage != null) {
                final int emptyViewImageRes = getEmptyViewImageRes();
                if (emptyViewImageRes != NO_RES) {
                    emptyViewImage.setImageResource(emptyViewImageRes);
                }
            }
            if (emptyViewButton != null) {
                final int emptyViewButtonTextRes = getEmptyViewButtonTextRes();
                if (emptyViewButtonTextRes != NO_RES) {
                    emptyViewButton.setText(emptyViewButtonTextRes);
                }
            }
            // The panel starts hidden until a result status reports an empty list.
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setErrorEnabled(final boolean enabled) {
    }

    private void setEmptyViewEnabled(final boolean enabled) {
        if (enabled) {
            // Showing the empty panel also stops the refresh spinner.
            setRefreshing(false);
        }
        if (emptyView != null) {
            if (enabled) {
                if (handler == null) {
                    handler = new Handler();
                }
                // After 500 ms the current result state is read again, so a SUCCESS that arrives
                // in between is not overridden; the panel is shown only if the latest value equals
                // ResultState.EMPTY and is hidden otherwise.
                handler.postDelayed(() -> {
                    if (emptyView != null && viewModel != null) {
                        ResultState resultState = viewModel.getResultState().getValue();
                        if (resultState != null) {
                            emptyView.setVisibility(resultState == ResultState.EMPTY ? View.VISIBLE : View.GONE);
                        }
                    }
                }, 500);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void setRefreshing(final boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    protected int getEmptyViewButtonTextRes() {
        return NO_RES;
    }

    protected int getEmptyViewImageRes() {
        return NO_RES;
    }

    protected int getEmptyViewTextRes() {
        return NO_RES;
    }

    // ACTION

    public void onPrimaryButtonClicked() {
        // The click is logged to Crashlytics before the MATCH detail screen is opened.
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onPrimaryButtonClicked");
        discoverNewPeople();
    }

    private void discoverNewPeople() {
        BaseActivity activity = activity();
        // Only a FragmentManagerActivity can show the detail fragment; in any other activity the
        // click has no effect beyond the log.
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.MATCH);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here and switched off by the network-state or result-state
        // observers.
        setRefreshing(true);
        if (viewModel != null) {
            viewModel.loadData(true, true);
        }
    }

    public void resetCounter() {
        if (viewModel != null) {
            viewModel.resetCounter();
        }
    }

    @Override
    public void onDestroy() {
        final BaseActivity baseActivity = activity();
        if (baseActivity != null && listReceiver != null) {
            // Unregistering here matches the registration made in setupLayout through the same
            // activity's LocalBroadcastManager.
            LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(listReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void lockUi() {
        if (!locked) {
            locked = true;

            // safety switch:
            Handler handler = new Handler();
            // A fresh Handler posts unlockUi after 1000 ms, so the lock clears even if no caller
            // unlocks it; calls made while already locked schedule nothing new.
            handler.postDelayed(this::unlockUi, 1000);
        }
    }

    @Override
    public void unlockUi() {
        locked = false;
    }

    @Override
    public boolean isUiLocked() {
        return locked;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen jumps to the top only when the list is already near it.
        scrollToTop(false);
    }

    public void scrollToTop(final boolean force) {
        // force skips the near-top check but not the isScrollToZeroSupported gate in
        // invokeScrolling.
        if (force || isScrollPositionCloseToZero()) {
            invokeScrolling();
        }
    }

    public void invokeScrolling() {
        if (recyclerView != null && isScrollToZeroSupported()) {
            recyclerView.scrollToPosition(0);
        }
    }

    protected boolean isScrollToZeroSupported() {
        // The default of false disables every scroll-to-top path, including the forced ones; a
        // subclass must override it to enable scrolling.
        return false;
    }

    /**
     * Compared with the list_type extra of each broadcast to decide whether this list reacts to
     * it.
     */
    public abstract ListType getListType();
}
