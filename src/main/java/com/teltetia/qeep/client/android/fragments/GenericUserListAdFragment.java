/*
 * Base for paged user-list screens: setupLayout prepares the empty view, swipe refresh, adapter,
 * recycler view and a local broadcast receiver in that order. A view model, which subclasses
 * assign, feeds paged lists to the adapter, network state to the refresh spinner and result state
 * to a delayed empty view. UPDATE_USER and REMOVE_USER broadcasts whose list type matches
 * getListType insert or remove users through the view model, and the receiver is unregistered in
 * onDestroy. A one-second UI lock lets subclasses ignore repeated taps.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.model.repositories.GenericUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.GenericUserRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.ResultState;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.GenericUserListViewModel;
import com.teltetia.qeep.client.android.view.GridPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.GenericUserPagedListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import org.parceler.Parcels;

public abstract class GenericUserListAdFragment<T extends GenericUserRto,
        D extends GenericUserRtoDao<T>,
        P extends GenericUserRtoRepository<T, D>,
        V extends GenericUserListViewModel<T, D, P>, A extends GenericUserPagedListAdapter<T>>
        extends AdvertisingApiFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        LockableUi {

    /**
     * Never assigned here; every use is null-checked, so without one nothing loads, no observers
     * are attached and broadcasts are ignored.
     */
    protected V viewModel;

    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Subclasses create this before setupAdapter runs; when it is null, no observer is registered
     * and the recycler view gets no adapter.
     */
    protected A adapter;

    protected RecyclerView recyclerView;
    int colorBgr;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_refresh_recycler;
    }

    @Override
    protected void setup() {
        super.setup();
    }

    /**
     * Same call as onRefresh except for the second argument, false here and true there.
     */
    protected void initialLoading() {
        if (viewModel != null) {
            viewModel.loadData(true, false);
        }
    }

    SwipeRefreshLayout refreshLayout;

    View emptyView;
    TextView emptyViewTitle;
    TextView emptyViewText;
    SimpleDraweeView emptyViewImage;
    Button emptyViewButton;


    @Override
    protected void bindViews(final View v) {
        super.bindViews(v);
        refreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        recyclerView = v.findViewById(R.id.recycler_view);
        emptyView = v.findViewById(R.id.empty_data_container);
        emptyViewImage = v.findViewById(R.id.empty_data_container_image);
        emptyViewTitle = v.findViewById(R.id.empty_data_container_title);
        emptyViewText = v.findViewById(R.id.empty_data_container_text);
        emptyViewButton = v.findViewById(R.id.PrimaryButton);
    }

    @Override
    protected void setupLayout() {

        // Order matters: setupAdapter attaches the adapter before setupRecyclerView installs the
        // layout manager, and setupEmptyView hides the empty container before any data arrives.
        setupEmptyView();
        setupRefreshLayout();
        setupAdapter();
        setupRecyclerView();
        setupBroadcastReceiver();

        if (emptyViewButton != null) {
            emptyViewButton.setOnClickListener(v -> {
                onPrimaryButtonClicked();
            });
        }


    }


    private BroadcastReceiver listReceiver;

    private void setupBroadcastReceiver() {
        // A single receiver handles both actions and filters by the list_type extra, so fragments
        // showing different lists can share the same broadcasts.
        listReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final String action = intent.getAction();
                final String listType = intent.getStringExtra("list_type");
                // Senders must include a list_type extra naming a ListType constant exactly,
                // because isResponsibleFor resolves it with ListType.valueOf.
                if ((action != null) && isResponsibleFor(listType)) {
                    switch (action) {
                        case "UPDATE_USER":
                            final String lastModified = intent.getStringExtra("last_modified");
                            final Parcelable parcelable = intent.getParcelableExtra("object_data");
                            Object object = Parcels.unwrap(parcelable);
                            // Only a payload that unwraps to a GenericUserRto reaches the view
                            // model; anything else is dropped, with last_modified passed along
                            // unchanged.
                            if (object instanceof GenericUserRto) {
                                try {
                                    final T generic = (T) object;
                                    if (viewModel != null) {
                                        Log.d(getLogTag(), "VIEWMODEL: inserting new User");
                                        viewModel.insert(generic, lastModified);
                                    }
                                } catch (ClassCastException ignore) {
                                }
                            }


                            break;
                        case "REMOVE_USER":
                            // A missing uid extra falls back to 0, which is still passed to
                            // remove.
                            final long uid = intent.getLongExtra("uid", 0);
                            if (viewModel != null) {
                                Log.d(getLogTag(), "VIEWMODEL: removing User");
                                viewModel.remove(uid);
                            }
                            break;
                    }
                }
            }
        };

        final BaseActivity activity = activity();
        if (activity != null) {
            // Registered only when an activity is available at setup time; the one receiver gets
            // both filters, and the single unregisterReceiver call in onDestroy drops both.
            LocalBroadcastManager.getInstance(activity).registerReceiver(listReceiver,
                    new IntentFilter("UPDATE_USER"));
            LocalBroadcastManager.getInstance(activity).registerReceiver(listReceiver,
                    new IntentFilter("REMOVE_USER"));
        }

    }

    protected abstract ListType getListType();

    private boolean isResponsibleFor(final String listType) {
        ListType thisListEntry = getListType();
        // Compares enum constants by identity, so only an exact match of list types counts.
        ListType argListEntry = ListType.valueOf(listType);

        return thisListEntry == argListEntry;
    }

    protected abstract void setupLayoutManager();

    /**
     * Lists use one column; grid subclasses override this so GridPaddingDecoration pads by their
     * column count.
     */
    protected int getSpanCount() {
        return 1;
    }


    private void setupRecyclerView() {
        // The subclass fills the layoutManager field here, and it must be set before it is handed
        // to the recycler view.
        setupLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        Context context = getContext();
        if (context != null) {
            // Skipped when the fragment has no context; the decoration uses the window background
            // colour and the span count.
            recyclerView.addItemDecoration(new GridPaddingDecoration(context, getSpanCount(), ContextCompat.getColor(context, R.color.background_window)));
        }
        // With no item animator, updates from new paged lists are applied without change
        // animations.
        recyclerView.setItemAnimator(null);

    }


    @Override
    protected void setupViewModel(final ViewModelProvider viewModelProvider) {
        if (viewModel != null) {
            // Observers are bound to the fragment's lifecycle, and each new paged list goes
            // straight to onListUsersAvailable.
            viewModel.getAllUsers().observe(this, list -> {
                Log.d(getLogTag(), "VIEWMODEL: viewModel onChanged(" + list.size() + ")");
                onListUsersAvailable(list);
            });

            viewModel.getNetworkState().observe(this, networkState -> {
                NetworkState.Status status = networkState.getStatus();
                // Only FAILED and SUCCESS stop the spinner; any other status leaves it as it is.
                switch (status) {
                    case FAILED:
                        setRefreshing(false);
                        setErrorEnabled(true);
                        break;
                    case SUCCESS:
                        setRefreshing(false);
                        setErrorEnabled(false);
                        break;
                }
            });


            viewModel.getResultState().observe(this, resultState -> {
                ResultState.Status status = resultState.getStatus();
                // EMPTY_RESULT asks for the delayed empty view and SUCCESS hides it at once; other
                // statuses change nothing.
                switch (status) {
                    case EMPTY_RESULT:
                        setEmptyViewEnabled(true);
                        break;
                    case SUCCESS:
                        setEmptyViewEnabled(false);
                        break;
                }
            });

        }

        // Called after the observers are attached, whether or not a view model exists.
        super.setupViewModel(viewModelProvider);
    }


    protected abstract void onListSubmitted();

    protected void onListUsersAvailable(final PagedList<T> genericUserRtos) {
        setRefreshing(false);
        if (adapter != null) {
            // onListSubmitted is passed as the commit callback of submitList, so subclasses act
            // after the new list is in place.
            adapter.submitList(genericUserRtos, this::onListSubmitted);
        }
    }

    protected void setupAdapter() {
        if (adapter == null) {
            return;
        }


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
            public void onItemRangeRemoved(final int positionStart, final int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }
        });
        // Attached here, before setupRecyclerView sets the layout manager, because setupLayout
        // calls setupAdapter first.
        recyclerView.setAdapter(adapter);
    }

//    TODO IMPL
    private void setErrorEnabled(boolean errorEnabled) {

    }

    private void setupRefreshLayout() {
        if (refreshLayout != null) {
            // A swipe calls onRefresh on this fragment.
            refreshLayout.setOnRefreshListener(this);
        }
    }


    /**
     * NO_RES means "hide this part"; subclasses override these getters to show text, title, image
     * or button in the empty view.
     */
    @StringRes
    protected int getEmptyViewTextRes() {
        return NO_RES;
    }

    @StringRes
    protected int getEmptyViewButtonTextRes() {
        return NO_RES;
    }

    @StringRes
    protected int getEmptyViewTitleTextRes() {
        return NO_RES;
    }

    @DrawableRes
    protected int getEmptyViewImageRes() {
        return NO_RES;
    }

    /**
     * Each part is shown only when its getter returns something other than NO_RES, and the
     * container itself always starts hidden; setEmptyViewEnabled reveals it later.
     */
    private void setupEmptyView() {

        if (emptyView != null) {

            if (emptyViewText != null) {
                int emptyTextResId = getEmptyViewTextRes();
                if (emptyTextResId != NO_RES) {
                    emptyViewText.setText(emptyTextResId);
                    emptyViewText.setVisibility(View.VISIBLE);
                } else {
                    emptyViewText.setVisibility(View.GONE);
                }
            }
            if (emptyViewImage != null) {

                int emptyImgResId = getEmptyViewImageRes();
                if (emptyImgResId != NO_RES) {
                    emptyViewImage.setImageResource(emptyImgResId);
                    emptyViewImage.setVisibility(View.VISIBLE);
                } else {
                    emptyViewImage.setVisibility(View.GONE);
                }
            }
            if (emptyViewButton != null) {
                int emptyBtnTextResId = getEmptyViewButtonTextRes();
                if (emptyBtnTextResId != NO_RES) {
                    emptyViewButton.setText(emptyBtnTextResId);
                    emptyViewButton.setVisibility(View.VISIBLE);
                } else {
                    emptyViewButton.setVisibility(View.GONE);
                }
            }
            if (emptyViewTitle != null) {

                int emptyTitleResId = getEmptyViewTitleTextRes();
                if (emptyTitleResId != NO_RES) {
                    emptyViewTitle.setText(emptyTitleResId);
                    emptyViewTitle.setVisibility(View.VISIBLE);
                } else {
                    emptyViewTitle.setVisibility(View.GONE);
                }
            }

            emptyView.setVisibility(View.GONE);
        }
    }

    private Handler handler;

    /**
     * Enabling stops the spinner at once but shows the view only 500 ms later, and only if the
     * state is still EMPTY. Disabling hides it at once, and a task that is still pending re-reads
     * the state, so a SUCCESS that arrives in between keeps the view hidden.
     */
    protected void setEmptyViewEnabled(boolean enabled) {
        if (enabled) {
            setRefreshing(false);
        }
        if (emptyView != null) {
            if (enabled) {
                // show the empty view after 500 ms, only if the result state is still empty
                if (handler == null) {
                    // Created lazily and reused, so repeated empty results post to the same
                    // handler on the looper of the calling thread.
                    handler = new Handler();
                }
                handler.postDelayed(() -> {
                    if (emptyView != null) {
                        if (viewModel != null) {
                            ResultState resultState = viewModel.getResultState().getValue();
                            if (resultState != null) {
                                emptyView.setVisibility(resultState == ResultState.EMPTY ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }, 500);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by lockUi and cleared by unlockUi, either 1000 ms later or earlier if unlockUi is called
     * directly.
     */
    protected boolean locked;

    void setRefreshing(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(enabled);
        }
    }

    /**
     * The empty-view button calls this, and subclasses can override it or discoverNewPeople to
     * change the target.
     */
    public void onPrimaryButtonClicked() {
        discoverNewPeople();
    }

    protected void discoverNewPeople() {
        final BaseActivity activity = activity();
        // Outside a FragmentManagerActivity the button does nothing.
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.MATCH);
        }
    }

    /**
     * The spinner turned on here goes off again when a list arrives, when the network state is
     * FAILED or SUCCESS, or when the result is empty.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        if (viewModel != null) {
            viewModel.loadData(true, true);
        }
    }

    @Override
    public void onDestroy() {
        final BaseActivity activity = activity();
        // Skipped if the activity is already gone or setupLayout never created the receiver.
        if ((activity != null) && (listReceiver != null)) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(listReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void lockUi() {
        // While locked, further calls post no new unlock, so the lock ends 1000 ms after the first
        // call.
        if (!locked) {
            locked = true;
            new Handler().postDelayed(this::unlockUi, 1000);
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
}
