/*
 * Shows the hall-of-fame list in a RecyclerView and keeps it in step with pet updates. Once the
 * view exists, a background task fetches the top pets, and on success initDataSet puts a
 * placeholder at index 0 for the adapter's info header and either creates the adapter or refills
 * the existing list. setupEmptyCard then shows either the list or the empty card. notifyUpdatedPet
 * replaces a single pet in that list, moves it up by price and sends the matching adapter
 * notifications. The fragment and the adapter read the same list object, so every change to it
 * must be paired with an adapter notify call.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooService;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooTopInfoRto;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

import java.util.Comparator;

/**
 * Fragement for showing top friend pets -> zoooo fame / hall of fame
 */
public class TopZooFriendsFragment extends Fragment {

    private static final String TAG = "TopFriendZoosFragment";
    private static final Logger LOGGER = new Logger(TopZooFriendsFragment.class);

    private LoadDataAsyncTask loadDataAsyncTask;
    /**
     * Created empty in the constructor and handed to the adapter; after the first load its
     * topFriends is the very list the server returned, with the placeholder added.
     */
    private FriendZooTopInfoRto<FriendZooPetRto> mDataSet;

    private View emptyCard;
    /**
     * Lets setupEmptyCard configure the empty card's image, texts and button only on its first
     * run.
     */
    private boolean isEmptyCardSetup = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private View rootView;

    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;

    public static TopZooFriendsFragment newInstance() {
        return new TopZooFriendsFragment();
    }

    /**
     * Constructor
     */
    public TopZooFriendsFragment() {
        super();
        // Exists before any load so setupEmptyCard and notifyUpdatedPet never see a null dataset;
        // its topFriends list is replaced on the first load.
        this.mDataSet = new FriendZooTopInfoRto<>();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.friendzoo_fragment_my_zoo, container, false);

        rootView.setTag(TAG);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.friend_zoo_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        emptyCard = rootView.findViewById(R.id.empty_card);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((FriendZooActivity) getActivity()).bringBottomNavigationToFront();

        // track event
        AnalyticsHelper.trackActivity(getActivity(), "TopZooFriendsFragment");

        // Starts a load each time the view is created; one that is still pending or running blocks
        // a second.
        requestDataChunk(false);
    }

    private void requestDataChunk(boolean nextChunk) {
        LOGGER.info("requesting next data chunk ...");
        AsyncTask.Status loadDataAsyncTaskStatus = null;
        if (loadDataAsyncTask != null) {
            loadDataAsyncTaskStatus = loadDataAsyncTask.getStatus();
        }

        // A new task is started only if none exists or the last one has finished, so calls made
        // while loading are ignored; a new instance is needed because an AsyncTask can run only
        // once.
        if (loadDataAsyncTaskStatus == null || loadDataAsyncTaskStatus == AsyncTask.Status.FINISHED) {
            LOGGER.info("loading next chunk...");
            loadDataAsyncTask = new LoadDataAsyncTask();
            loadDataAsyncTask.execute();
        }
    }

    /**
     * Updates an item that is already in the dataset.
     * The item replaces the old one and is moved up according to its price.
     * @param petRto Updated item.
     */
    public void notifyUpdatedPet(PetStatusListener.Status status, FriendZooPetRto petRto) {
        // don't do updates on protected pets
        if (status != PetStatusListener.Status.Protected) {

            // Needs mAdapter, so it only works after the first load; checking the view type first
            // keeps the placeholder at index 0 from being compared, and a pet not found in the
            // list leads to no change.
            int pos = -1;
            for(int i = 0; i < mAdapter.getItemCount(); i++) {
                if(mAdapter.getItemViewType(i) == TopZooFriendsAdapter.VIEW_TYPES.Normal
                        && mDataSet.topFriends.get(i).user.uid.getIdent().equals(petRto.user.uid.getIdent())) {
                    pos = i;
                    break;
                }
            }
            // was already in list
            if(pos != -1) {
                // update prize of PetRto at first position
                if(pos == 1 ) {
                    // Index 1 holds the top pet; it is replaced in place and never moved down,
                    // even if its price fell.
                    mDataSet.topFriends.remove(pos);
                    mDataSet.topFriends.add(pos, petRto);
                    mAdapter.notifyItemChanged(pos);
                } else {
                    // update variables
                    PetRtoComparator comparator = new PetRtoComparator();
                    // Example: [header, A 500, B 300, C 200] with C updated to 400 starts at pos
                    // 3; after removal, B 300 at index 2 is lower, so pos becomes 2; A 500 at
                    // index 1 is not, so C goes in at 2 and the adapter is told item 3 moved to 2.
                    int posOld = pos;
                    boolean swapped = false;

                    // remove old entry
                    mDataSet.topFriends.remove(pos);

                    // move up while the previous PetRto has a lower price
                    while(pos-1 >= 1 && comparator.compare(petRto, mDataSet.topFriends.get(pos-1)) == 1) {
                        // Stops at index 1 so the header is never passed; equal prices do not
                        // move, and a pet whose price dropped keeps its slot because it only ever
                        // moves up.
                        pos--;
                        swapped = true;
                    }

                    // if we have a new pos, move, not notifyItemChanged
                    // because, when just moving no view update is triggered
                    if(!swapped) {
                        mDataSet.topFriends.add(pos, petRto);
                    } else {
                        mDataSet.topFriends.add(pos, petRto);
                        mAdapter.notifyItemMoved(posOld, pos);
                    }

                    // call item changed to init rebuilt of this card
                    mAdapter.notifyItemChanged(pos);
                }
            }
        }
    }


    /**
     * Runs on the main thread from onPostExecute, only after a successful load while the fragment
     * is attached.
     */
    private void initDataSet(FriendZooTopInfoRto<FriendZooPetRto> data) {
        // if recycler view adapter not set yet -> initial request for data chunk
        // if recycler view adapter already set -> reload replaces the data and re-attaches the adapter
        if (mAdapter == null) {
            // add placeholder item for info text
            // TODO set item as children to avoid this
            data.topFriends.add(0, new EmptyFriendZooPetRto());
            // The server's list object becomes the shared list that the new adapter reads
            // directly.
            mDataSet.topFriends = data.topFriends;

            mAdapter = new TopZooFriendsAdapter((AppCompatActivity) getActivity(), mDataSet);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            LOGGER.info("finished loading");
            // Refilled in place rather than reassigned because the adapter holds this same list;
            // the placeholder goes in first to keep the header at index 0.
            mDataSet.topFriends.clear();
            mDataSet.topFriends.add(new EmptyFriendZooPetRto());
            mDataSet.topFriends.addAll(data.topFriends);
            if (mRecyclerView.getAdapter() != mAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }
        setupEmptyCard();
    }

    private class EmptyFriendZooPetRto extends FriendZooPetRto {
        /**
         * Only fills the header slot at index 0; the adapter reads no pet fields at position 0.
         */
        public boolean isEmpty = true;
    }

    /**
     * Sets up the empty card and disables swipe refresh.
     * Shows either the empty card or the list, based on the number of items.
     */
    private void setupEmptyCard() {
        Activity activity = getActivity();
        // Skipped when the fragment is detached, since views and strings come from the activity.
        if (activity != null) {
            if (emptyCard == null) {
                emptyCard = getActivity().findViewById(R.id.empty_card);
            }

            if (mSwipeRefreshLayout == null) {
                mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
                // Pull-to-refresh is looked up and switched off once and stays disabled.
                mSwipeRefreshLayout.setEnabled(false);
            }

            if (!isEmptyCardSetup) {
                AppCompatImageView imageView = (AppCompatImageView) emptyCard.findViewById(R.id.empty_card_image);
                imageView.setImageResource(R.drawable.ic_info_fame);
                imageView.setVisibility(View.VISIBLE);
                TextView textNoButton = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_no_button);
                textNoButton.setText(activity.getString(R.string.friendzoo_hall_of_fame_empty_card_info_text));
                textNoButton.setVisibility(View.VISIBLE);
                TextView textWithButton = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_with_button);
                textWithButton.setVisibility(View.GONE);
                Button btn = (Button) emptyCard.findViewById(R.id.empty_card_button);
                btn.setVisibility(View.GONE);
                isEmptyCardSetup = true;
            }

            // The count includes the placeholder, so the list needs at least two pets; placeholder
            // plus one pet gives 2, and the empty card is shown.
            if(mDataSet.topFriends.size() > 2) {
                emptyCard.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                rootView.invalidate();
            } else {
                mRecyclerView.setVisibility(View.GONE);
                emptyCard.setVisibility(View.VISIBLE);
                rootView.invalidate();
            }
        }
    }

    private class LoadDataAsyncTask extends AsyncTask<Void, Void, LoadDataResult> {
        RestFactory restFactory;
        FriendZooService service;
        /**
         * Runs on the thread that calls execute, so the service exists before the background work
         * starts.
         */
        LoadDataAsyncTask() {
            restFactory = new RestFactory();
            service = restFactory.getFriendZooServiceInstance();
        }

        @Override
        protected LoadDataResult doInBackground(Void... voids) {
            FriendZooTopInfoRto<FriendZooPetRto> listResult = null;
            boolean success = false;
            try {
                listResult = service.getTopFriendPets();
                success = true;
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            LoadDataResult loadDataResult = LoadDataResult.forStatus(success);
            loadDataResult.result = listResult;
            return loadDataResult;
        }

        @Override
        protected void onPostExecute(LoadDataResult loadDataResult) {
            super.onPostExecute(loadDataResult);
            // A null activity means the fragment was detached while loading, so the result is
            // dropped.
            if (loadDataResult.success && getActivity() != null) {
                initDataSet(loadDataResult.result);
            }
        }
    }

    /**
     * Carries the fetched data and the outcome from the background thread to onPostExecute; result
     * is null whenever success is false.
     */
    private static class LoadDataResult {

        private FriendZooTopInfoRto<FriendZooPetRto> result;

        private boolean success;

        private static LoadDataResult forStatus(boolean success) {
            LoadDataResult loadDataResult = new LoadDataResult();
            loadDataResult.success = success;
            return loadDataResult;
        }
    }

    private class PetRtoComparator implements Comparator<FriendZooPetRto> {
        @Override
        public int compare(FriendZooPetRto petRto1, FriendZooPetRto petRto2) {
            // Orders by ascending price, so it returns 1 only when the first pet costs strictly
            // more, which is the test notifyUpdatedPet uses to move a pet up.
            return  (petRto1.price < petRto2.price ? -1 : (petRto1.price > petRto2.price ? 1 : 0));
        }
    }
}
