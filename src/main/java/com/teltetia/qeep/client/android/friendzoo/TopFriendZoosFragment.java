/*
 * Shows the top friend zoo ranking as a list, or an info card when there are too few entries. Once
 * the view exists, onViewCreated calls requestDataChunk, which runs LoadDataAsyncTask to fetch the
 * ranking from the friend zoo service off the main thread. On success the task hands the data to
 * initDataSet on the main thread. initDataSet puts a placeholder at the head of the list, fills
 * mDataSet (the object the adapter reads) and creates the adapter on first use. setupEmptyCard
 * then decides whether the list or the empty card is visible.
 */
package com.teltetia.qeep.client.android.friendzoo;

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
import com.teltetia.qeep.client.android.rest.model.FriendZooInfoRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooTopInfoRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

public class TopFriendZoosFragment extends Fragment {

    private final static String TAG = "TopFriendZoosFragment";
    private final static Logger LOGGER = new Logger(TopFriendZoosFragment.class);

    private View rootView;

    protected RecyclerView mRecyclerView;
    /**
     * Created on the first successful load and reused afterwards. Whether it is null decides which
     * branch of initDataSet runs.
     */
    protected RecyclerView.Adapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;

    private View emptyCard;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private UserIdent userIdent;

    /**
     * Set once the empty card's image, texts and button are configured, so that setup happens only
     * once per fragment instance.
     */
    private boolean isEmptyCardSetup = false;

    private LoadDataAsyncTask loadDataAsyncTask;
    /**
     * The adapter holds this object as its data set, so it is updated in place rather than
     * replaced.
     */
    private FriendZooTopInfoRto<FriendZooInfoRto> mDataSet = new FriendZooTopInfoRto<>();

    /**
     * The identity is kept in a field and handed to the adapter when the adapter is created.
     */
    public static TopFriendZoosFragment newInstance(UserIdent userIdent){
        TopFriendZoosFragment fragment = new TopFriendZoosFragment();
        fragment.setUserIdent(userIdent);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.friendzoo_fragment_my_zoo, container, false);

        rootView.setTag(TAG);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.friend_zoo_recycler_view);
        // The RecyclerView's own size does not depend on its items, so item changes need no
        // re-measure of the view itself.
        mRecyclerView.setHasFixedSize(true);
        emptyCard = rootView.findViewById(R.id.empty_card);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host must be a FriendZooActivity for the cast below. Loading starts only here, after
        // the view exists, because initDataSet needs mRecyclerView and rootView.
        super.onViewCreated(view, savedInstanceState);
        ((FriendZooActivity)getActivity()).bringBottomNavigationToFront();
        AnalyticsHelper.trackActivity(getActivity(), "TopFriendZoosFragment");
        requestDataChunk(false);
    }

    /**
     * Starts a load only when no task exists yet or the last one has finished. While a task is
     * pending or running, the call does nothing, so loads never overlap.
     */
    private void requestDataChunk(final boolean nextChunk){
        LOGGER.info("requesting next data chunk ...");
        AsyncTask.Status status = null;

        if(loadDataAsyncTask != null) status = loadDataAsyncTask.getStatus();

        if(status == null || status == AsyncTask.Status.FINISHED){
            LOGGER.info("loading next chunk...");
            loadDataAsyncTask = new LoadDataAsyncTask();
            loadDataAsyncTask.execute(0, 0);
        }
    }

    public void setUserIdent(UserIdent userIdent) {
        this.userIdent = userIdent;
    }

    private void initDataSet(FriendZooTopInfoRto<FriendZooInfoRto> data){
        // On the first load the received list gets the placeholder at index 0, and its fields are
        // copied into mDataSet, the object the adapter holds. A later load, from a recreated view,
        // replaces that same list and re-attaches the adapter.
        if(mAdapter == null){
            // placeholder entry at position 0 holds the info text card
            data.topFriends.add(0, new EmptyFriendZooInfoRto());
            mDataSet.topFriends = data.topFriends;
            mDataSet.selfInList = data.selfInList;
            mDataSet.nextMoreValueableFriend = data.nextMoreValueableFriend;
            mDataSet.moreValueableThenCount = data.moreValueableThenCount;
            mDataSet.diffToNextFriend = data.diffToNextFriend;

            // specify an adapter
            mAdapter = new TopFriendZoosAdapter((AppCompatActivity)getActivity(), mDataSet, userIdent);

            mRecyclerView.setAdapter(mAdapter);


        } else {
            LOGGER.info("finished loading");
            // The list is emptied and refilled in place, so the adapter, which holds this same
            // object, sees the new entries. The placeholder goes back first to keep row 0 as the
            // info card.
            mDataSet.topFriends.clear();
            mDataSet.topFriends.add(new EmptyFriendZooInfoRto());
            mDataSet.topFriends.addAll(data.topFriends);
            // The adapter is set again when the RecyclerView no longer holds it, for example after
            // the view was recreated.
            if(mRecyclerView.getAdapter() != mAdapter){
                mRecyclerView.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }
        // Runs after either branch, so visibility always follows the current list size.
        setupEmptyCard();
    }

    /**
     * Carries the outcome of a load from the background thread to onPostExecute. The result stays
     * null when success is false.
     */
    private static class LoadDataResult{
        private boolean success;
        private FriendZooTopInfoRto<FriendZooInfoRto> result;

        private static LoadDataResult forStatus(final boolean success){
            final LoadDataResult result = new LoadDataResult();
            result.success = success;
            return result;
        }
    }

    /**
     * Placeholder type for index 0. The adapter binds that position as the info card and never
     * reads its fields.
     */
    private class EmptyFriendZooInfoRto extends FriendZooInfoRto{
        public boolean isEmpty = true;
    }

    private void setupEmptyCard(){

        // Falls back to a lookup in the activity when the field is unset.
        if(emptyCard == null){
            emptyCard = getActivity().findViewById(R.id.empty_card);
        }

        // The swipe-to-refresh layout is looked up once and disabled, so pulling down does not
        // start a refresh on this screen.
        if(mSwipeRefreshLayout == null){
            mSwipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
            mSwipeRefreshLayout.setEnabled(false);
        }

        if (!isEmptyCardSetup) {
            final AppCompatImageView imageView = (AppCompatImageView) emptyCard.findViewById(R.id.empty_card_image);
            imageView.setImageResource(R.drawable.ic_info_fame);
            imageView.setVisibility(View.VISIBLE);

            final TextView textNoButton = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_no_button);
            textNoButton.setText(getString(R.string.friendzoo_hall_of_fame_empty_card_info_text));
            textNoButton.setVisibility(View.VISIBLE);

            final TextView textWithButton = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_with_button);
            textWithButton.setVisibility(View.GONE);

            final Button b = (Button) emptyCard.findViewById(R.id.empty_card_button);
            b.setVisibility(View.GONE);

            isEmptyCardSetup = true;
        }

        boolean empty = true;
        // The count includes the placeholder. The placeholder plus two owners gives 3 and shows
        // the list, while the placeholder plus one owner gives 2 and shows the empty card.
        if(mDataSet.topFriends.size() > 2){
            empty = false;
        }

        if(empty){
            mRecyclerView.setVisibility(View.GONE);
            emptyCard.setVisibility(View.VISIBLE);
            rootView.invalidate();
        } else {
            emptyCard.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            rootView.invalidate();
        }
    }

    private class LoadDataAsyncTask extends AsyncTask<Integer, Void, LoadDataResult>{

        /**
         * The service is obtained when the task is constructed, on the thread that calls
         * requestDataChunk.
         */
        RestFactory restFactory = new RestFactory();
        FriendZooService service = restFactory.getFriendZooServiceInstance();

        @Override
        protected LoadDataResult doInBackground(Integer... params) {
            FriendZooTopInfoRto<FriendZooInfoRto> listResult = null;
            boolean success = false;
            try {
                listResult = service.getTopFriendZoos();
                success = true;
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            LoadDataResult result = LoadDataResult.forStatus(success);
            result.result = listResult;
            return result;
        }

        @Override
        protected void onPostExecute(LoadDataResult loadDataResult) {
            super.onPostExecute(loadDataResult);
            // On failure nothing is changed, and the list or empty card keeps its current state.
            // A result that arrives after the fragment has lost its activity is dropped too.
            if(loadDataResult.success && getActivity() != null){
                initDataSet(loadDataResult.result);
            }
        }
    }
}
