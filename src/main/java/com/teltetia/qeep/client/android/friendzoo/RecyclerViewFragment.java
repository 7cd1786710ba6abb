/*
 * Shows either the user's own zoo pets or their recently owned pets in a RecyclerView, loading
 * them from the own-zoo REST service through AsyncTasks. When the view is created, refreshDataSet
 * calls requestDataChunk, which starts the page task (and, for the zoo, the count and value
 * tasks). A successful page reaches initDataSet, which builds the adapter on the first result and
 * later replaces or appends rows; setEmptyCard then shows either the list or the empty card.
 * mDataSet, the refresh flag and the task fields are shared by these paths. notifyUpdatedPet
 * applies single-pet status changes in place.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooOwnZooService;
import com.teltetia.qeep.client.android.rest.model.CountRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

/**
 * The list that initDataSet builds begins with an EmptyFriendZooPetRto placeholder at index 0, and
 * data loaded later is appended after it. Code that maps positions to data has to allow for that
 * first row.
 */
public class RecyclerViewFragment extends Fragment {

    /**
     * Used both as an argument key and as a saved-state key, so a layout type saved by
     * onSaveInstanceState overrides the argument on restore.
     */
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    /**
     * Read only from the arguments; the adapter type is not saved with the instance state.
     */
    private static final String KEY_RECYCLERVIEW_ADAPTER = "recyclerViewAdapter";
    /**
     * Number of grid columns. The placeholder at position 0 takes all of them.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Page size for own-zoo requests; getOwnPets receives the start offset and this count.
     */
    private static final int DATA_SET_LOAD_COUNT = 30;

    public enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Selects both the service call that loads rows and the adapter class that shows them.
     */
    public enum RecyclerViewAdapterType {
        MY_ZOO_ADAPTER,
        RECENTLY_OWNED_ADAPTER
    }

    /**
     * onCreateView reads both types from getArguments(), so a fragment created without this
     * factory has no argument bundle to read.
     */
    public static RecyclerViewFragment newInstance(LayoutManagerType layoutManagerType, RecyclerViewAdapterType recyclerViewAdapterType) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LAYOUT_MANAGER, layoutManagerType);
        args.putSerializable(KEY_RECYCLERVIEW_ADAPTER, recyclerViewAdapterType);
        fragment.setArguments(args);
        return fragment;
    }

    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * One instance for the fragment's lifetime, handed to the adapter's constructor; initDataSet
     * changes its fields rather than assigning a new object.
     */
    private ListResultRto<FriendZooPetRto> mDataSet = new ListResultRto<FriendZooPetRto>();
    protected LayoutManagerType mCurrentLayoutManagerType;
    protected RecyclerViewAdapterType mCurrentRecyclerViewAdapterType;
    private View rootView;
    /**
     * Set only in onCreateView. It is shown instead of the list when the list holds no more than
     * the placeholder.
     */
    private View emptyCard;
    /**
     * Becomes true on the first setEmptyCard call, so the card's image, texts and button are
     * configured once per fragment instance.
     */
    private boolean isEmptyCardSetup = false;

    /**
     * Each task is kept so its status can be checked before a new one starts, because an AsyncTask
     * instance can execute only once.
     */
    private LoadMyZooDataAsyncTask myZooDataAsyncTask;
    private LoadMyZooCountAsyncTask myZooCountAsyncTask;
    private LoadMyZooValueAsyncTask myZooValueAsyncTask;
    private LoadRecentlyOwnedDataAsyncTask recentlyOnwedDataAsyncTask;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * When true, the next successful page replaces the list instead of being appended. It is
     * cleared after a replace and after a failed load.
     */
    private boolean refresh = false;
    /**
     * Used by both data tasks. The count and value tasks build their own service instances.
     */
    private FriendZooOwnZooService ownZooService;

    private static final Logger LOGGER = new Logger(RecyclerViewFragment.class);

    /**
     * Placeholder row carrying no pet data; initDataSet inserts one at index 0 of each new or
     * replaced list.
     */
    private class EmptyFriendZooPetRto extends FriendZooPetRto {
        public boolean isEmpty = true;
    }

    private static final String TAG = "RecyclerViewFragment";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        RestFactory restFactory = new RestFactory();
        // Created in onCreate so it exists before onViewCreated starts the first load.
        ownZooService = restFactory.getFriendZooOwnZooServiceInstance();

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.friendzoo_fragment_my_zoo, container, false);
        rootView.setTag(TAG);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reloads from offset 0 and replaces the current rows.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDataSet();
            }
        });

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.friend_zoo_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        emptyCard = rootView.findViewById(R.id.empty_card);
        // Replaced at once by setRecyclerViewLayoutManager below.
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Compared by identity against the enum constant. Any other value, including a missing
        // one, falls back to linear.
        if (getArguments().getSerializable(KEY_LAYOUT_MANAGER) == LayoutManagerType.GRID_LAYOUT_MANAGER) {
            mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
        } else {
            mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }
        if (savedInstanceState != null) {
            // Restore saved layout manager type.
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState
                    .getSerializable(KEY_LAYOUT_MANAGER);
        }
        // Must run after mRecyclerView is assigned, because the method sets the layout manager on
        // it.
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        // mAdapter is a fragment field, so when the same fragment instance creates a new view, the
        // existing adapter is attached to the new RecyclerView.
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }

        // Must be set before onViewCreated, whose refresh reads it in requestDataChunk and
        // initDataSet.
        if (getArguments().getSerializable(KEY_RECYCLERVIEW_ADAPTER) == RecyclerViewAdapterType.MY_ZOO_ADAPTER) {
            mCurrentRecyclerViewAdapterType = RecyclerViewAdapterType.MY_ZOO_ADAPTER;
        } else {
            mCurrentRecyclerViewAdapterType = RecyclerViewAdapterType.RECENTLY_OWNED_ADAPTER;
        }

        return rootView;
    }

    /**
     * Sets refresh before requesting offset 0, so initDataSet replaces the list instead of
     * appending to it. Before any list is shown (a failed first load), the result creates it.
     */
    private void refreshDataSet() {
        refresh = mAdapter != null;
        // false requests offset 0 rather than the next page.
        requestDataChunk(false);
    }

    private void onItemsLoadComplete() {
        // Stop refresh animation
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FriendZooActivity)getActivity()).bringBottomNavigationToFront();
        // The screen name is built from the enum constant, giving for example
        // "RecyclerViewFragmentMY_ZOO_ADAPTER".
        AnalyticsHelper.trackActivity(getActivity(), "RecyclerViewFragment" + mCurrentRecyclerViewAdapterType);
        // A recreated view reloads into the existing adapter by replacing its list.
        refreshDataSet();
        // Queued on the layout's message queue, so the spinner is switched on after this callback
        // returns rather than during view setup.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Configures the zoo empty card: an image, the text variant that goes with a button, and a
     * button that switches the host to the pet shop. getString throws IllegalStateException when
     * the fragment is not attached. That exception is logged and the rest of the setup is skipped,
     * but setEmptyCard still marks the card as set up.
     */
    private void setupEmptyZooCard(){
        try {
            if(emptyCard != null){
                AppCompatImageView imageView = (AppCompatImageView) emptyCard.findViewById(R.id.empty_card_image);
                imageView.setImageResource(R.drawable.ic_info_pets);
                imageView.setVisibility(View.VISIBLE);

                TextView textView = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_no_button);
                textView.setVisibility(View.GONE);
                textView = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_with_button);
                textView.setText(getString(R.string.friendzoo_my_zoo_empty_card_info_text));
                textView.setVisibility(View.VISIBLE);


                Button button = (Button)emptyCard.findViewById(R.id.empty_card_button);
                button.setText(getString(R.string.friendzoo_title_petshop));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((FriendZooActivity)getActivity()).selectOptionPetShop();
                    }
                });
                button.setVisibility(View.VISIBLE);
            }
        }catch(IllegalStateException e){
            LOGGER.error(TAG, e);
        }
    }
    /**
     * Configures the recently-owned empty card: an image and the text variant without a button,
     * with the button hidden. Unlike the zoo variant, it does not catch IllegalStateException from
     * getString.
     */
    private void setupEmptyRecentlyCard(){
        if(emptyCard != null) {
                AppCompatImageView imageView = (AppCompatImageView) emptyCard.findViewById(R.id.empty_card_image);
                imageView.setImageResource(R.drawable.ic_info_pets);
                imageView.setVisibility(View.VISIBLE);

                TextView textView = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_no_button);
                textView.setText(getString(R.string.friendzoo_recently_owned_empty_card_info_text));
                textView.setVisibility(View.VISIBLE);
                textView = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_with_button);
                textView.setVisibility(View.GONE);

                Button button = (Button) emptyCard.findViewById(R.id.empty_card_button);
                button.setVisibility(View.GONE);
            }
    }



    /**
     * Builds a new layout manager on every call and stores the chosen type, so onSaveInstanceState
     * writes the type actually in use.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                ((GridLayoutManager)mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With SPAN_COUNT 3, position 0 fills a whole row, positions 1 to 3 share
                        // the second row, positions 4 to 6 the third, and so on.
                        return position == 0 ? SPAN_COUNT : 1 ;
                    }
                });
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the layout type is saved; rows are not, so a restored fragment reloads them through
        // onViewCreated.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Handles a successful page in one of three ways. With no adapter yet, it prepends the
     * placeholder and builds the adapter. With refresh set, it replaces the rows. Otherwise it
     * appends them. For example, a first page of 30 pets with count 30 becomes 31 rows with count
     * 31.
     */
    private void initDataSet(ListResultRto<FriendZooPetRto> data) {
            if(mAdapter == null){
                // Modifies the list that came from the service before mDataSet takes it over, so
                // the placeholder sits at index 0.
                data.data.add(0, new EmptyFriendZooPetRto());
                data.count++;
                mDataSet.data = data.data;
                mDataSet.count = data.count;
                mDataSet.hasMore = data.hasMore;
                switch (mCurrentRecyclerViewAdapterType) {
                    case MY_ZOO_ADAPTER:
                        // The zoo adapter calls loadMore to get the next page. It requests one
                        // only when no page task exists or the last one has finished, so two pages
                        // are never in flight together.
                        mAdapter = new MyZooAdapter((AppCompatActivity) getActivity(), mDataSet) {
                            @Override
                            public void loadMore() {
                                AsyncTask.Status currentStatus = null;
                                if(myZooDataAsyncTask != null)
                                    currentStatus = myZooDataAsyncTask.getStatus();
                                if(currentStatus == null || currentStatus == AsyncTask.Status.FINISHED)
                                    requestDataChunk(true);

                            }
                        };
                        break;

                    case RECENTLY_OWNED_ADAPTER:
                        // No loadMore is overridden for the recently-owned adapter, so that list
                        // is filled by a single request.
                        mAdapter = new RecentlyOwnedAdapter((AppCompatActivity) getActivity(), mDataSet);
                        break;
                }
                mRecyclerView.setAdapter(mAdapter);

                // Stops the spinner started in onViewCreated. The append path below leaves the
                // spinner alone, since appends come from loadMore and not from a pull.
                onItemsLoadComplete();
            }else {


                    if (refresh) {
                        // Old rows are cleared before the fields are replaced with the new page
                        // plus a fresh placeholder, which follows the same steps as the first-load
                        // branch.
                        mDataSet.data.clear();
                        mDataSet.count = 0;
                        data.data.add(0, new EmptyFriendZooPetRto());
                        data.count++;
                        mDataSet.data = data.data;
                        mDataSet.count = data.count;
                        mDataSet.hasMore = data.hasMore;
                        refresh = false;

                        // Each row is flagged as changed, the recycled view pool is emptied, and
                        // then a full change is signalled. After this, the rows are bound again
                        // from the replaced list.
                        if (mAdapter != null && mAdapter.getItemCount() > 1) {
                            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                mAdapter.notifyItemChanged(i);
                            }
                        }

                        mRecyclerView.getRecycledViewPool().clear();
                        mAdapter.notifyDataSetChanged();
                        onItemsLoadComplete();
                    } else {
                        LOGGER.info("finished loading");
                        // Example: 31 rows (the placeholder plus 30 pets) and a page of 30 give 61
                        // rows. The inserted range then starts at 61 - 30 = 31 and is 30 items
                        // long.
                        mDataSet.data.addAll(data.data);
                        mDataSet.count += data.count;
                        mDataSet.hasMore = data.hasMore;
                        mAdapter.notifyItemRangeInserted(mDataSet.data.size() - data.data.size(), data.data.size());
                    }
        }

        // Reached on every successful page, so list and empty-card visibility follow each load.
        setEmptyCard();
    }

    /**
     * Shows the list only when it holds more than the placeholder; a count of 1 means nothing but
     * the placeholder, so the empty card is shown. mAdapter must already exist.
     */
    private void setEmptyCard(){
        if(!isEmptyCardSetup){
            switch (mCurrentRecyclerViewAdapterType) {
                case MY_ZOO_ADAPTER:
                    setupEmptyZooCard();
                    break;
                case RECENTLY_OWNED_ADAPTER:
                    setupEmptyRecentlyCard();
                    break;
            }
            isEmptyCardSetup = true;
        }

        if(mAdapter.getItemCount() > 1) {
            emptyCard.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            rootView.invalidate();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyCard.setVisibility(View.VISIBLE);
            rootView.invalidate();
        }
    }

    /**
     * nextChunk false loads from offset 0. When true, the offset is the adapter's row count, minus
     * one when the first row is the placeholder; for example, 31 rows give a start of 30.
     */
    private void requestDataChunk(boolean nextChunk) {
        LOGGER.info("requesting next data chunk ...");

        int start = 0;
        if(nextChunk) {
            start = mAdapter.getItemCount();
            // view type 1 is the placeholder item at the top of the list, it is not part of the loaded data
            if (mAdapter.getItemCount() >= 0 && mAdapter.getItemViewType(0) == 1)
                start--;
        }

        switch (mCurrentRecyclerViewAdapterType) {
            case MY_ZOO_ADAPTER:
                AsyncTask.Status currentStatus = null;
                if(myZooDataAsyncTask != null)
                    currentStatus = myZooDataAsyncTask.getStatus();
                // An AsyncTask instance can run only once, so a new one is created. This happens
                // only when no earlier task exists or the earlier one has finished, which keeps
                // page requests from overlapping or arriving out of order. A request for offset 0
                // cancels a running load instead (a cancelled task stays RUNNING until its
                // background returns, and its onPostExecute is not called), so no later page
                // replaces the list.
                if(!nextChunk && currentStatus != null)
                    myZooDataAsyncTask.cancel(true);
                // A running task is cancelled above and replaced here for an offset-0 request. A
                // next-page request starts only when the earlier task is absent or finished.
                if(currentStatus == null || currentStatus == AsyncTask.Status.FINISHED || !nextChunk) {
                    myZooDataAsyncTask = new LoadMyZooDataAsyncTask();
                    myZooDataAsyncTask.execute(start, DATA_SET_LOAD_COUNT);
                }
                // The zoo count and value are reloaded along with every page request, unless a
                // load of the same kind is still running.
                currentStatus = null;
                if(myZooCountAsyncTask != null)
                    currentStatus = myZooCountAsyncTask.getStatus();
                if(currentStatus == null || currentStatus == AsyncTask.Status.FINISHED) {
                    myZooCountAsyncTask = new LoadMyZooCountAsyncTask();
                    myZooCountAsyncTask.execute();
                }
                currentStatus = null;
                if(myZooValueAsyncTask != null)
                    currentStatus = myZooValueAsyncTask.getStatus();
                if(currentStatus == null || currentStatus == AsyncTask.Status.FINISHED) {
                    myZooValueAsyncTask = new LoadMyZooValueAsyncTask();
                    myZooValueAsyncTask.execute();
                }
                break;
            case RECENTLY_OWNED_ADAPTER:
                currentStatus = null;
                if(recentlyOnwedDataAsyncTask != null)
                    currentStatus = recentlyOnwedDataAsyncTask.getStatus();
                // If a load is already running, no new one starts. A refresh has already set
                // refresh in that case, so the running load's result replaces the list.
                if(currentStatus == null || currentStatus == AsyncTask.Status.FINISHED) {
                    recentlyOnwedDataAsyncTask = new LoadRecentlyOwnedDataAsyncTask();
                    recentlyOnwedDataAsyncTask.execute(DATA_SET_LOAD_COUNT);
                }
                break;
        }
    }
    /**
     * Finds the row whose pet user ident matches the updated pet, checking only rows of the
     * adapter's Normal view type. The loop index is used as the mDataSet.data index, so adapter
     * positions and list indexes must line up. mAdapter must already exist, since the loop calls
     * it.
     */
    public void notifyUpdatedPet(PetStatusListener.Status status, FriendZooPetRto petRto) {
        int pos = -1;
        switch (mCurrentRecyclerViewAdapterType) {
            case MY_ZOO_ADAPTER:
                // view type 2 marks a pet item
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getItemViewType(i) == MyZooAdapter.VIEW_TYPES.Normal && mDataSet.data.get(i).user.uid.getIdent().equals(petRto.user.uid.getIdent())) {
                        pos = i;
                        break;
                    }
                }
                // May be null once the fragment is detached. The list is still changed then, but
                // the count, value and empty-card updates are skipped.
                Activity a = getActivity();
                switch (status) {

                    case Bought:
                        if (pos != -1) {
                            mDataSet.data.remove(pos);
                            // An existing row is replaced with the new object at the same
                            // position.
                            mDataSet.data.add(pos, petRto);
                            mAdapter.notifyItemChanged(pos);
                        } else {
                            // A new pet goes to index 1, directly after the placeholder, and count
                            // grows by one.
                            mDataSet.data.add(1, petRto);
                            mDataSet.count++;
                            mAdapter.notifyItemInserted(mAdapter.getItemCount()-1);
                            mAdapter.notifyItemRangeChanged(1, mAdapter.getItemCount());
                        }
                        if(a != null) {
                            ((FriendZooActivity) a).updateZooCount(((FriendZooActivity) a).getZooCount() + 1);
                            executeZooValueAsyncTask();
                            setEmptyCard();
                        }
                        break;
                    case BoughtFromOther:
                        if (pos != -1) {
                            mDataSet.data.remove(pos);
                            mDataSet.count--;
                            mAdapter.notifyItemRemoved(pos);
                            mAdapter.notifyItemRangeChanged(pos, mAdapter.getItemCount());
                            if (a != null) {
                                int zooCount = ((FriendZooActivity) a).getZooCount() - 1;
                                ((FriendZooActivity) a).updateZooCount(zooCount < 0 ? 0 : zooCount);
                                executeZooValueAsyncTask();
                                setEmptyCard();
                            }
                        }
                        break;
                    // The entry is swapped without notifying the adapter, so the row shows the new
                    // object the next time it is bound.
                    case PutOnSale:
                        if (pos != -1) {
                            mDataSet.data.remove(pos);
                            mDataSet.data.add(pos, petRto);
                        }
                        break;
                    case ReturnedToWild:
                        if (pos != -1) {
                            mDataSet.data.remove(pos);
                            mDataSet.count--;
                            mAdapter.notifyItemRemoved(pos);
                            mAdapter.notifyItemRangeChanged(pos, mAdapter.getItemCount());
                            if (a != null) {
                                int zooCount = ((FriendZooActivity) a).getZooCount() - 1;
                                ((FriendZooActivity) a).updateZooCount(zooCount < 0 ? 0 : zooCount);
                                executeZooValueAsyncTask();
                                setEmptyCard();

                            }
                        }
                        break;
                    // Copies the protection, price and value fields into the existing object
                    // instead of replacing it, again without notifying the adapter.
                    case Protected:
                        if (pos != -1) {
                            FriendZooPetRto myPetRto = mDataSet.data.get(pos);
                            myPetRto.protectionActive = petRto.protectionActive;
                            myPetRto.protectionDaysLeft = petRto.protectionDaysLeft;
                            myPetRto.price = petRto.price;
                            myPetRto.value = petRto.value;
                        }
                        break;
                }
                break;
            case RECENTLY_OWNED_ADAPTER:
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getItemViewType(i) == RecentlyOwnedAdapter.VIEW_TYPES.Normal && mDataSet.data.get(i).user.uid.getIdent().equals(petRto.user.uid.getIdent())) {
                        pos = i;
                        break;
                    }
                }
                // A pet the user has bought leaves the recently-owned list. A pet bought by
                // someone else is inserted after the placeholder, whether or not a matching row
                // was found.
                if(pos != -1 && status == PetStatusListener.Status.Bought){
                    mDataSet.data.remove(pos);
                    mDataSet.count--;
                    mAdapter.notifyItemRemoved(pos);
                    mAdapter.notifyItemRangeChanged(pos, mAdapter.getItemCount());
                    setEmptyCard();
                }else if(status == PetStatusListener.Status.BoughtFromOther){
                    mDataSet.data.add(1, petRto);
                    mDataSet.count++;
                    mAdapter.notifyItemInserted(1);
                    mAdapter.notifyItemRangeChanged(1, mAdapter.getItemCount());
                    setEmptyCard();
                }
                break;
        }
    }

    /**
     * Starts a value reload unless one is already running, since a running AsyncTask cannot be
     * executed again.
     */
    private void executeZooValueAsyncTask(){
        AsyncTask.Status currentStatus = null;
        if(myZooValueAsyncTask != null)
            currentStatus = myZooValueAsyncTask.getStatus();
        if(currentStatus == null || currentStatus == AsyncTask.Status.FINISHED) {
            myZooValueAsyncTask = new LoadMyZooValueAsyncTask();
            myZooValueAsyncTask.execute();
        }
    }

    /**
     * Same guard as executeZooValueAsyncTask, applied to the count task.
     */
    private void executeZooCountAsyncTask(){
        AsyncTask.Status currentStatus = null;
        if(myZooCountAsyncTask != null)
            currentStatus = myZooCountAsyncTask.getStatus();
        if(currentStatus == null || currentStatus == AsyncTask.Status.FINISHED) {
            myZooCountAsyncTask = new LoadMyZooCountAsyncTask();
            myZooCountAsyncTask.execute();
        }
    }
    /**
     * Loads the number of pets in the user's zoo. Any exception becomes a null result, and a null
     * result leaves the host's count unchanged.
     */
    private class LoadMyZooCountAsyncTask extends AsyncTask<Integer, Void, CountRto> {

        RestFactory restFactory = new RestFactory();
        FriendZooOwnZooService  ownZooService= restFactory.getFriendZooOwnZooServiceInstance();

        @Override
        protected CountRto doInBackground(Integer... params) {
            CountRto countRto = null;
            try {
                countRto = ownZooService.getOwnZooPetCount();
            } catch (Exception e) {

            }
            return countRto;
        }

        @Override
        protected void onPostExecute(CountRto countRto) {
            super.onPostExecute(countRto);
            // The fragment may have lost its activity while the request ran, and in that case the
            // result is dropped.
            if(countRto != null && getActivity() != null)
                ((FriendZooActivity)getActivity()).updateZooCount(countRto.count);
        }
    }
    /**
     * Loads the zoo's value and passes its count field to the zoo adapter's header. Failures yield
     * null and change nothing.
     */
    private class LoadMyZooValueAsyncTask extends AsyncTask<Integer, Void, CountRto> {
        RestFactory restFactory = new RestFactory();
        FriendZooOwnZooService  ownZooService= restFactory.getFriendZooOwnZooServiceInstance();

        @Override
        protected CountRto doInBackground(Integer... params) {
            CountRto countRto = null;
            try {
                countRto = ownZooService.getOwnZooValue();
            } catch (Exception e) {

            }
            return countRto;
        }

        @Override
        protected void onPostExecute(CountRto countRto) {
            super.onPostExecute(countRto);
            // The cast is guarded by the adapter type, because only MyZooAdapter has setZooValue.
            if(countRto != null && mCurrentRecyclerViewAdapterType == RecyclerViewAdapterType.MY_ZOO_ADAPTER && mAdapter != null)
                ((MyZooAdapter)mAdapter).setZooValue(countRto.count);

        }
    }
    /**
     * Carries a success flag alongside the result, so onPostExecute can tell a failed request
     * apart from one that returned data. result stays null on failure.
     */
    private static class LoadDataResult {
        private ListResultRto<FriendZooPetRto> result;
        private boolean success;

        private static LoadDataResult forStatus(boolean success) {
            LoadDataResult result = new LoadDataResult();
            result.success = success;
            return result;
        }
    }

    /**
     * params[0] is the start offset and params[1] the page size, both passed in by
     * requestDataChunk.
     */
    private class LoadMyZooDataAsyncTask extends AsyncTask<Integer, Void, LoadDataResult> {

        @Override
        protected LoadDataResult doInBackground(Integer... params) {
            ListResultRto<FriendZooPetRto> result = null;
            boolean success = false;
            try {
                // Runs off the main thread. An exception is logged, leaves success false and is
                // turned into a failed LoadDataResult.
                result = ownZooService.getOwnPets(params[0], params[1]);
                success = true;
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            LoadDataResult loadDataResult = LoadDataResult.forStatus(success);
            loadDataResult.result = result;
            return loadDataResult;
        }

        @Override
        protected void onPostExecute(LoadDataResult loadDataResult) {
            super.onPostExecute(loadDataResult);
            // A failed load leaves the data set and the adapter untouched; it stops the refresh
            // indicator and clears refresh, so a later page is appended again.
            if(loadDataResult.success)
                initDataSet(loadDataResult.result);
            else {
                refresh = false;
                onItemsLoadComplete();
            }
        }
    }

    /**
     * Loads the whole recently-owned list with a single service call; paging via loadMore is not
     * set up for this list.
     */
    private class LoadRecentlyOwnedDataAsyncTask extends AsyncTask<Integer, Void, LoadDataResult> {

        @Override
        protected LoadDataResult doInBackground(Integer... params) {
            ListResultRto<FriendZooPetRto> result = null;
            boolean success = false;
            try {
                result = ownZooService.getRecentlyOwned();
                success = true;
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            LoadDataResult loadDataResult = LoadDataResult.forStatus(success);
            loadDataResult.result = result;
            return loadDataResult;
        }

        @Override
        protected void onPostExecute(LoadDataResult loadDataResult) {
            super.onPostExecute(loadDataResult);
            // Dropped once the fragment has lost its activity: the empty card's getString would throw.
            // A failed or dropped load stops the refresh indicator and clears refresh.
            if(loadDataResult.success && getActivity() != null)
                initDataSet(loadDataResult.result);
            else {
                refresh = false;
                onItemsLoadComplete();
            }
        }
    }
}
