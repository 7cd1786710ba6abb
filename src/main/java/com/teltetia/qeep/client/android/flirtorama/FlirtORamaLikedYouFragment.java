/*
 * Displays the users from the service's liked-you call as a horizontal strip nested inside a
 * three-column grid of the users from its matches call, and lets the user like or reject each
 * strip entry. Two background tasks load the lists and hand them, on the main thread, to
 * initAdmirerDataSet and initDataSet. Both of those finish in setEmptyCard, which reconciles the
 * two lists by inserting or removing EmptyFlirtORamaRto placeholder rows at the front of the grid
 * data, and by switching between the grid and an empty card. The grid's span lookup, item
 * decoration, view types and binding all read hasAdmirerDataFormat, so the prefix of three
 * placeholders (info text, strip, info text) or a single header decides what every position shows.
 * A third task sends ratings, and its result moves the rated entry out of the strip and, on a
 * match, into the grid. The refresh flags make a load replace its list instead of appending to it,
 * and the pull-to-refresh spinner stops only once both flags have cleared.
 */
package com.teltetia.qeep.client.android.flirtorama;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.DarkActivity;
import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestErrorException;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.flirtorama.FlirtORamaService;
import com.teltetia.qeep.client.android.rest.model.BooleanStateRto;
import com.teltetia.qeep.client.android.rest.model.FlirtORamaFlirtUserRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

import java.io.IOException;

public class FlirtORamaLikedYouFragment extends Fragment {

    /**
     * Used as the root view's tag, as the analytics screen name and as the log tag.
     */
    private static final String TAG = "FlirtORamaLikedYouFragment";
    private static final Logger LOGGER = new Logger(FlirtORamaLikedYouFragment.class);

    /**
     * Page size passed to the matches call; each matches request asks for this many entries.
     */
    private static final int DATA_SET_LOAD_COUNT = 30;
    /**
     * A grid position bound within this many rows, plus one, of the end asks for more matches
     * while the server reports more. With 31 rows, binding position 15 or later triggers it, since
     * 31 - 15 - 1 = 15.
     */
    private static final int THRESHOLD = 15;
    /**
     * Number of admirers asked for in each liked-you request.
     */
    private static final int ADMIRER_LIMIT = 30;
    /**
     * Columns of the grid; full-width rows take all three.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Height-to-width ratio applied to match cards in onCreateViewHolder.
     */
    private final double CARD_HEIGHT_FACTOR = 1.45;

    private FlirtORamaService flirtORamaService;
    private ProfileImageLoader profileImageLoader;

    /**
     * At most one load of each list runs at a time; the request methods check these tasks' status
     * before starting new ones.
     */
    private LoadAdmirerDataAsyncTask admirerDataAsyncTask;
    private LoadMatchesDataAsyncTask matchesDataAsyncTask;

    private View rootView;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Horizontal strip of admirers, built in code; it becomes the item view of the grid's admirer
     * row, which is position 1 in the admirer format.
     */
    private RecyclerView admirerRecyclerView;
    private RecyclerView.Adapter admirerAdapter;

    /**
     * Only one rating request runs at a time; see rate.
     */
    private RateAsyncTask rateAsyncTask;

    private View emptyCard;

    /**
     * Grid data: one or three EmptyFlirtORamaRto placeholders at the front, then the match
     * entries. count is raised or lowered whenever placeholders are added or removed.
     */
    private ListResultRto<FlirtORamaFlirtUserRto> mDataSet = new ListResultRto<>();
    /**
     * Strip data, read by AdmirerAdapter and by rate and updateUi through adapter positions.
     */
    private ListResultRto<FlirtORamaFlirtUserRto> admirerDataSet = new ListResultRto<>();

    /**
     * Set after the first setEmptyCard call, so the empty card's image and texts are filled in
     * only once.
     */
    private boolean isEmptyCardSetup = false;
    /**
     * While true, the next successful matches load replaces the grid data instead of appending; it
     * is cleared when that load ends, whether or not it succeeded.
     */
    private boolean refresh = false;
    /**
     * While true, the next successful liked-you load replaces the strip data instead of appending;
     * it is cleared when that load ends, whether or not it succeeded.
     */
    private boolean refreshAdmirers = false;

    /**
     * Creates a new instance of this {@link Fragment}.
     */
    public FlirtORamaLikedYouFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service and the image loader live as long as the fragment instance, so they survive
        // recreation of its view.
        final RestFactory restFactory = new RestFactory();
        this.flirtORamaService = restFactory.getFlirtORamaService();
        this.profileImageLoader = new ProfileImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.flirtorama_fragment_liked_you, container, false);
        rootView.setTag(TAG);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reloads both lists; the spinner keeps turning until onItemsLoadComplete
        // sees that both loads have ended.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDataSet();
            }
        });

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.flirtorama_recycler_view);
        emptyCard = rootView.findViewById(R.id.empty_card);

        // The span lookup reads mDataSet at layout time, so it follows placeholder inserts and
        // removals without being set again.
        mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is always a full-width row. In the admirer format, positions 1 (the
                // strip) and 2 (the second info text) are full-width too, so matches start at
                // position 3 and take one column each.
                if (
                        position == 0 ||
                                (hasAdmirerDataFormat() &&
                                        mDataSet.data.size() > 0 &&
                                        position <= 2)) {
                    return SPAN_COUNT;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The same dimension resource feeds both decorations, so the grid and the strip share one
        // inset unit.
        final ItemOffsetDecoration mItemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.friendzoo_card_info_text_sides);
        mRecyclerView.addItemDecoration(mItemDecoration);
        // An adapter kept from an earlier view of this fragment instance is reattached to the new
        // grid; the reload started in onViewCreated then replaces its data.
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }

        // The strip is rebuilt with every view; a kept admirer adapter is reattached to it below.
        admirerRecyclerView = new RecyclerView(getActivity());
        final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        final AdmirerItemOffsetDecoration admirerItemDecoration = new AdmirerItemOffsetDecoration(getContext(), R.dimen.friendzoo_card_info_text_sides);
        admirerRecyclerView.setLayoutParams(params);
        admirerRecyclerView.setHorizontalScrollBarEnabled(true);
        admirerRecyclerView.setVerticalScrollBarEnabled(false);
        // A one-row horizontal grid, so admirer cards scroll sideways inside a single full-width
        // row of the outer grid.
        admirerRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        admirerRecyclerView.hasFixedSize();
        admirerRecyclerView.addItemDecoration(admirerItemDecoration);
        if (admirerAdapter != null) {
            admirerRecyclerView.setAdapter(admirerAdapter);
        }

        AnalyticsHelper.trackActivity(getActivity(), TAG);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both flags are set before the requests so that each completing load takes the replace path.
     * If a previous task has not finished, the new request is dropped, and that running task takes
     * the replace path and clears the flag when it completes.
     */
    private void refreshDataSet() {
        refreshAdmirers = true;
        refresh = true;
        requestAdmirerDataChunk();
        requestDataChunk(false);
    }

    /**
     * Each load calls this after clearing its own flag, so the spinner stops only once both the
     * admirer load and the matches load have ended.
     */
    private void onItemsLoadComplete() {
        // stop refreshing
        if (!refreshAdmirers && !refresh)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated view reloads into the existing adapters by replacing their lists.
        refreshAdmirers = admirerAdapter != null;
        // On a first view both adapters are null, so the flags stay false and the loads take the
        // creation path in initAdmirerDataSet and initDataSet.
        refresh = mAdapter != null;
        requestAdmirerDataChunk();
        requestDataChunk(false);
    }

    /**
     * Runs after every load of either list and lays out the grid from the current state of both.
     * It shows the empty card when there are no admirers and no matches, strips the two extra
     * placeholders once the admirers are gone, and adds them when admirers exist but the prefix is
     * incomplete. Example: a header plus five matches (size 6) with admirers present becomes three
     * placeholders plus the five matches, size 8, with count raised by 2.
     */
    private void setEmptyCard() {
        if (!isEmptyCardSetup) {
            if (emptyCard != null) {
                // getString throws IllegalStateException when the fragment is not attached; the
                // exception is logged, and the card is still marked as set up afterwards.
                try {
                    final AppCompatImageView imageView = (AppCompatImageView) emptyCard.findViewById(R.id.empty_card_image);
                    imageView.setImageResource(R.drawable.ic_for_flirt);

                    imageView.setVisibility(View.VISIBLE);

                    final TextView textNoButton = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_no_button);
                    textNoButton.setText(getString(R.string.flirtorama_empty_card_info_text));
                    textNoButton.setVisibility(View.VISIBLE);

                    final TextView textWithButton = (TextView) emptyCard.findViewById(R.id.empty_card_info_text_with_button);
                    textWithButton.setVisibility(View.GONE);

                    final Button button = (Button) emptyCard.findViewById(R.id.empty_card_button);
                    button.setVisibility(View.GONE);
                } catch (final IllegalStateException e) {
                    LOGGER.error(TAG, e);
                }
            }
            isEmptyCardSetup = true;
        }

        // Nothing is laid out while either list is null.
        if (mDataSet.data != null && admirerDataSet.data != null) {
            // 1 because of the empty card RTO
            if (admirerDataSet.data.size() == 0 &&
                    mDataSet.data.size() == 1 &&
                    mDataSet.data.get(0) instanceof EmptyFlirtORamaRto) {
                // Only the header placeholder is left and there are no admirers, so the empty card
                // takes the grid's place.
                mRecyclerView.setVisibility(View.GONE);
                emptyCard.setVisibility(View.VISIBLE);

                rootView.invalidate();
            } else {
                // No admirers are left: the two leading placeholders of the admirer format are
                // removed, each at index 0, leaving the header, so positions fall back to the
                // single-header layout.
                if (admirerDataSet.data.size() == 0) {
                    if (hasAdmirerDataFormat()) {
                        mDataSet.data.remove(0);
                        mAdapter.notifyItemRemoved(0);
                        mDataSet.data.remove(0);
                        mAdapter.notifyItemRemoved(0);
                        mDataSet.count = mDataSet.count - 2;
                    }
                } else if (mDataSet.data.size() < 3 ||
                        (mDataSet.data.size() >= 3 &&
                                mDataSet.data.get(0) instanceof EmptyFlirtORamaRto &&
                                (!(mDataSet.data.get(1) instanceof EmptyFlirtORamaRto) ||
                                        !(mDataSet.data.get(2) instanceof EmptyFlirtORamaRto)))) {
                    // Admirers exist but the three-placeholder prefix is incomplete, so two
                    // placeholders go in front of the header. Positions 0 to 2 then become the
                    // info text, the strip and the second info text. A grid holding only its
                    // header (size 1) becomes exactly three placeholders.
                    mDataSet.data.add(0, new EmptyFlirtORamaRto());
                    mDataSet.data.add(1, new EmptyFlirtORamaRto());
                    mDataSet.count = mDataSet.count + 2;

                    mAdapter.notifyItemInserted(0);
                    mAdapter.notifyItemInserted(1);
                }

                emptyCard.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Raises the grid to the top of its parent's drawing order.
                mRecyclerView.bringToFront();

                // repaint the decoration view
                rootView.invalidate();
            }
        }
    }

    /**
     * Applies a successful liked-you result in one of three ways. The first result builds the
     * adapter around it, a refresh replaces the list and redraws the strip, and any other result
     * is appended to the current list.
     */
    private void initAdmirerDataSet(final ListResultRto<FlirtORamaFlirtUserRto> data) {
        if (admirerAdapter == null) {
            // The strip takes the result's own list object by reference, not a copy.
            admirerDataSet.data = data.data;
            admirerDataSet.count = data.count;
            admirerDataSet.hasMore = data.hasMore;

            admirerAdapter = new AdmirerAdapter();
            admirerRecyclerView.setAdapter(admirerAdapter);
        } else if (refreshAdmirers) {
            // The old list is emptied before the reference is swapped; the adapter notifications
            // below are what make the strip rebind.
            admirerDataSet.data.clear();
            admirerDataSet.count = 0;

            admirerDataSet.data = data.data;
            admirerDataSet.count = data.count;
            admirerDataSet.hasMore = data.hasMore;

            // Each current position is marked changed, and the recycled holders are dropped so
            // that fresh ones are created for the new data. A full data-set change follows.
            if (admirerAdapter != null && admirerAdapter.getItemCount() > 0) {
                for (int i = 0; i < admirerAdapter.getItemCount(); i++) {
                    admirerAdapter.notifyItemChanged(i);
                }
            }
            admirerRecyclerView.getRecycledViewPool().clear();
            admirerAdapter.notifyDataSetChanged();
            // Cleared before onItemsLoadComplete so the spinner can stop if the matches load has
            // ended too.
            refreshAdmirers = false;

            onItemsLoadComplete();
        } else {
            LOGGER.info("finished loading");

            // Append path: the count is summed, and hasMore is taken from the newest result.
            admirerDataSet.data.addAll(data.data);
            admirerDataSet.count += data.count;
            admirerDataSet.hasMore = data.hasMore;
        }
        // Every path ends here, so the grid's placeholders and the empty card follow the new
        // admirer list.
        setEmptyCard();
    }

    private void initDataSet(final ListResultRto<FlirtORamaFlirtUserRto> data) {
        if (mAdapter == null) {
            // add header view
            data.data.add(0, new EmptyFlirtORamaRto());
            // count is raised along with the inserted header placeholder, so it stays in step with
            // the data.
            data.count++;

            mDataSet.data = data.data;
            mDataSet.count = data.count;
            mDataSet.hasMore = data.hasMore;

            // loadMore starts another chunk only when no matches load is pending or running.
            // Binding calls it on every row near the end, and this check drops the repeated calls.
            mAdapter = new YourMatchesAdapter() {
                @Override
                public void loadMore() {
                    final AsyncTask.Status status;
                    if (matchesDataAsyncTask != null) {
                        status = matchesDataAsyncTask.getStatus();
                    } else {
                        status = null;
                    }

                    if (status == null || status == AsyncTask.Status.FINISHED) {
                        requestDataChunk(true);
                    }
                }
            };

            mRecyclerView.setAdapter(mAdapter);
        } else if (refresh) {
            // Refresh path: the new result gets its own header placeholder before it replaces the
            // list. setEmptyCard below adds the admirer placeholders back if admirers exist.
            mDataSet.data.clear();
            mDataSet.count = 0;

            // add header view
            data.data.add(0, new EmptyFlirtORamaRto());
            data.count++;

            mDataSet.data = data.data;
            mDataSet.count = data.count;
            mDataSet.hasMore = data.hasMore;

            refresh = false;

            // Rows are marked changed only when more than the header is shown. The pool is then
            // cleared and a full change sent, as for the strip.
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

            // Append path: the new rows go after the current ones, behind any placeholders at the
            // front. The count is summed, and hasMore comes from this result.
            mDataSet.data.addAll(data.data);
            mDataSet.count += data.count;
            mDataSet.hasMore = data.hasMore;
        }

        // Ends every path, so the placeholder prefix and the empty card match the new matches
        // list.
        setEmptyCard();
    }

    /**
     * Starts a liked-you load for ADMIRER_LIMIT entries unless one is still pending or running. In
     * that case the call does nothing, and the running load's result is used instead.
     */
    private void requestAdmirerDataChunk() {
        final AsyncTask.Status status;
        if (admirerDataAsyncTask != null) {
            status = admirerDataAsyncTask.getStatus();
        } else {
            status = null;
        }

        if (status == null || status == AsyncTask.Status.FINISHED) {
            admirerDataAsyncTask = new FlirtORamaLikedYouFragment.LoadAdmirerDataAsyncTask();
            admirerDataAsyncTask.execute(ADMIRER_LIMIT);
        }
    }

    /**
     * Starts a matches load of DATA_SET_LOAD_COUNT entries under the same one-at-a-time rule; the
     * task reads only the first value passed to execute.
     */
    private void requestDataChunk(boolean nextChunk) {
        LOGGER.info("requesting next data chunk ...");

        final AsyncTask.Status status;
        if (matchesDataAsyncTask != null) {
            status = matchesDataAsyncTask.getStatus();
        } else {
            status = null;
        }

        if (status == null || status == AsyncTask.Status.FINISHED) {
            matchesDataAsyncTask = new FlirtORamaLikedYouFragment.LoadMatchesDataAsyncTask();
            matchesDataAsyncTask.execute(DATA_SET_LOAD_COUNT, 0);
        }
    }

    /**
     * Opens the purchase flow in DarkActivity with a relative path and back navigation allowed.
     * The request is started from the host activity, so any result goes to the activity rather
     * than to this fragment.
     */
    private void triggerSuperSpotlightBuyProcess() {
        final Intent redirectIntent = new Intent(getActivity(), DarkActivity.class);
        redirectIntent.putExtra("url", "/im/superSpotlightBuyFeature?matchGameProcess=matchGameAdmirers");
        redirectIntent.putExtra("canGoBack", true);

        getActivity().startActivityForResult(redirectIntent, 1338);
    }

    /**
     * Opens the given user's profile in MainActivity; the path is built from the user's ident.
     */
    private void showProfile(final UserIdent userIdent) {
        final Intent redirectIntent = new Intent(getActivity(), MainActivity.class);
        redirectIntent.putExtra("url", "/im/viewProfile/" + userIdent.getIdent().toString());
        redirectIntent.putExtra("canGoBack", true);

        getActivity().startActivityForResult(redirectIntent, 1339);
    }

    /**
     * Sends a like (true) or a reject (false) for the admirer at the given strip position.
     * NO_POSITION, which a holder no longer bound reports, is ignored. A tap made while an earlier
     * rating is still pending or running is dropped, so only one rating is in flight at a time.
     */
    private void rate(final boolean rate, final int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final AsyncTask.Status status;
        if (rateAsyncTask != null) {
            status = rateAsyncTask.getStatus();
        } else {
            status = null;
        }
        if (status == null || status == AsyncTask.Status.FINISHED) {
            LOGGER.info("loading next chunk...");
            rateAsyncTask = new FlirtORamaLikedYouFragment.RateAsyncTask();
            // The entry object itself is passed along, so updateUi can find it again with indexOf
            // even if the strip changed in the meantime.
            rateAsyncTask.execute(new DataContainer(admirerDataSet.data.get(position), rate));
        }
    }

    /**
     * Applies a finished rating. The entry leaves the strip, the strip's placeholders go once it
     * is empty, and on a match the entry joins the grid and a popup opens.
     */
    private void updateUi(final FlirtORamaFlirtUserRto flirtORamaFlirtUserRto, final boolean isMatch) {
        // The position is looked up again because the strip may have changed since the tap; an
        // entry that is no longer present is skipped.
        final int position = admirerDataSet.data.indexOf(flirtORamaFlirtUserRto);
        if (position >= 0) {
            admirerDataSet.data.remove(position);
            admirerAdapter.notifyItemRemoved(position);
            // Marks the shifted rows, from the removed position onward, as changed so they rebind.
            admirerAdapter.notifyItemRangeChanged(position, admirerAdapter.getItemCount());
        }

        // When the last admirer has been rated, the two placeholders in front of the header are
        // removed, index 1 before index 0, leaving the single-header layout.
        if (admirerDataSet.data.size() == 0 &&
                mDataSet.data.size() >= 2 &&
                mDataSet.data.get(0) instanceof EmptyFlirtORamaRto &&
                mDataSet.data.get(1) instanceof EmptyFlirtORamaRto) {
            mDataSet.data.remove(1);
            mAdapter.notifyItemRemoved(1);
            mDataSet.data.remove(0);
            mAdapter.notifyItemRemoved(0);
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }

        // The format is checked after the removal above, so a match goes to position 3 behind
        // three placeholders, or to position 1 behind a lone header. Either way it shows first
        // among the matches.
        if (isMatch) {
            int pos = 1;
            if (hasAdmirerDataFormat()) {
                pos = 3;
            }
            mDataSet.data.add(pos, flirtORamaFlirtUserRto);
            mAdapter.notifyItemInserted(pos);
            mAdapter.notifyItemRangeChanged(pos, mAdapter.getItemCount());

            showMatchPopup(flirtORamaFlirtUserRto);
        }
    }

    /**
     * Skipped when the fragment is no longer attached, since the dialog needs the activity's
     * fragment manager.
     */
    private void showMatchPopup(final FlirtORamaFlirtUserRto flirtORamaFlirtUserRto) {
        if (getActivity() == null) {
            return;
        }
        final MatchPopupDialogFragment matchDialogFragment = MatchPopupDialogFragment.newInstance(flirtORamaFlirtUserRto);
        matchDialogFragment.show(getActivity().getSupportFragmentManager(), "match_popup");
    }

    /**
     * True when the first three grid rows are placeholders: info text, admirer strip, second info
     * text. The span lookup, the decoration, the view types and the binding all switch on this
     * result.
     */
    private boolean hasAdmirerDataFormat() {
        return mDataSet.data.size() >= 3 &&
                mDataSet.data.get(0) instanceof EmptyFlirtORamaRto &&
                mDataSet.data.get(1) instanceof EmptyFlirtORamaRto &&
                mDataSet.data.get(2) instanceof EmptyFlirtORamaRto;
    }

    /**
     * Insets grid cells so the three columns get even gutters, doubling the outer edge on the
     * screen side. With a unit of 8 px, a left-column cell gets 16, 8, 8, 8 (left, top, right,
     * bottom), a middle cell gets 8 on every side, and a right-column cell gets 8, 8, 16, 8.
     * Full-width header rows get no inset.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Takes the inset from a dimension resource, converted to whole pixels.
         */
        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            final int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition != RecyclerView.NO_POSITION) {
                final int itemCount = state.getItemCount();

                // The column comes from the adapter position. With three full-width rows before
                // the matches, position 3 starts a grid row, so position % 3 gives the column;
                // with a single header row, (position - 1) % 3 does. Example: position 7 gives 7 %
                // 3 = 1, the middle column.
                if (hasAdmirerDataFormat()) {
                    if (itemPosition >= 3) {
                        switch (itemPosition % 3) {
                            case 0:
                                outRect.set((mItemOffset * 2), mItemOffset, mItemOffset, mItemOffset);
                                break;
                            case 2:
                                outRect.set(mItemOffset, mItemOffset, (mItemOffset * 2), mItemOffset);
                                break;
                            default:
                                outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
                                break;
                        }
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                } else {
                    if (itemPosition > 0) {
                        switch ((itemPosition - 1) % 3) {
                            case 0:
                                outRect.set((mItemOffset * 2), mItemOffset, mItemOffset, mItemOffset);
                                break;
                            case 2:
                                outRect.set(mItemOffset, mItemOffset, (mItemOffset * 2), mItemOffset);
                                break;
                            default:
                                outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
                                break;
                        }
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Insets strip cards by the same unit, doubling the outer edge at the two ends. The first card
     * gets twice the unit on its left, and the last card, found through the layout state's item
     * count, twice on its right. A lone card follows the first-card rule.
     */
    public class AdmirerItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;

        public AdmirerItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        public AdmirerItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            final int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition != RecyclerView.NO_POSITION) {
                final int itemCount = state.getItemCount();

                if (itemPosition == 0) {
                    outRect.set((mItemOffset * 2), mItemOffset, mItemOffset, mItemOffset);
                } else if (itemCount > 0 && itemPosition == itemCount - 1) {
                    outRect.set(mItemOffset, mItemOffset, (mItemOffset * 2), mItemOffset);
                } else {
                    outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
                }
            }
        }
    }

    /**
     * Adapter for the grid over mDataSet. Leading placeholder rows become info text or the admirer
     * strip, and loadMore, supplied in initDataSet, fetches further matches.
     */
    private abstract class YourMatchesAdapter extends RecyclerView.Adapter {

        public YourMatchesAdapter() {
        }

        public abstract void loadMore();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = null;
            int height = 0;
            switch (viewType) {
                case VIEW_TYPES.INFO_TEXT_VIEW:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flirtorama_card_info_text, parent, false);
                    break;
                case VIEW_TYPES.ADMIRER_VIEW:
                    // The admirer row's item view is the strip built in onCreateView, not an
                    // inflated layout.
                    v = admirerRecyclerView;
                    break;
                case VIEW_TYPES.MATCH_VIEW:
                    // The card width is a third of the screen width left after four side margins,
                    // and the height is 1.45 times that width. Example: a 1080 px screen with a 12
                    // px margin gives (1080 - 48) / 3 = 344 px, and a height of (int) 498.8 = 498.
                    final DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    final int width = (metrics.widthPixels - (getActivity().getResources().getDimensionPixelSize(R.dimen.friendzoo_my_zoo_card_text_margin_sides)) * 4) / 3;
                    height = (int) (width * CARD_HEIGHT_FACTOR);
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flirtorama_card_grid, parent, false);

                    // Keeps the inflated width but fixes the height, so every match card gets the
                    // computed height.
                    v.setLayoutParams(new GridLayoutManager.LayoutParams(v.getLayoutParams().width, height));
                    break;
            }

            return new YourMatchesAdapter.ViewHolder(v, viewType, height);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            LOGGER.debug(TAG + ": Element " + position + " set.");
            // Near the end of the list, while the server reports more, loadMore is asked for the
            // next chunk; its own status check drops the repeated calls made during scrolling.
            if (position >= getItemCount() - THRESHOLD - 1 && mDataSet.hasMore) {
                loadMore();
            }

            // Rows follow the placeholder layout. Position 1 needs no binding because the strip
            // has its own adapter, and position 2's second info text is hidden when no match
            // follows it (size 3).
            if (hasAdmirerDataFormat()) {
                switch (position) {
                    case 0:
                        ((YourMatchesAdapter.ViewHolder) viewHolder).setInfoText(getActivity().getString(R.string.flirtorama_liked_you_info_text));
                        break;
                    case 1:
                        break;
                    case 2:
                        ((YourMatchesAdapter.ViewHolder) viewHolder).setInfoText(getActivity().getString(R.string.flirtorama_your_matches_info_text));

                        if (mDataSet.data.size() == 3) {
                            viewHolder.itemView.setVisibility(View.GONE);
                        } else {
                            viewHolder.itemView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        showMatch(viewHolder, position);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        ((YourMatchesAdapter.ViewHolder) viewHolder).setInfoText(getActivity().getString(R.string.flirtorama_your_matches_info_text));
                        break;
                    default:
                        showMatch(viewHolder, position);
                        break;
                }
            }
        }

        /**
         * Fills a match card from its entry. A tap opens that user's profile, and the position is
         * read at click time so that inserts and removals made after binding do not point it at
         * the wrong entry.
         */
        private void showMatch(RecyclerView.ViewHolder viewHolder, final int position) {
            ((YourMatchesAdapter.ViewHolder) viewHolder).setTitleText(mDataSet.data.get(position).user.username);

            final ImageView profileImage = ((YourMatchesAdapter.ViewHolder) viewHolder).getProfileImageImageView();
            profileImageLoader.loadProfileImage(getActivity(), profileImage, mDataSet.data.get(position).user.photoId);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        showProfile(mDataSet.data.get(adapterPosition).user.uid);
                    }
                }
            });
        }

        /**
         * Placeholder rows are counted too, so adapter positions index mDataSet directly.
         */
        @Override
        public int getItemCount() {
            return mDataSet.data.size();
        }

        /**
         * In the admirer format, positions 0 to 2 map to info text, strip and info text; otherwise
         * only position 0 is info text. Every later position is a match card.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = VIEW_TYPES.MATCH_VIEW;
            if (hasAdmirerDataFormat()) {
                switch (position) {
                    case 0:
                        viewType = VIEW_TYPES.INFO_TEXT_VIEW;
                        break;
                    case 1:
                        viewType = VIEW_TYPES.ADMIRER_VIEW;
                        break;
                    case 2:
                        viewType = VIEW_TYPES.INFO_TEXT_VIEW;
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        viewType = VIEW_TYPES.INFO_TEXT_VIEW;
                        break;
                }
            }

            return viewType;
        }

        /**
         * View type values returned by getItemViewType and switched on in onCreateViewHolder and
         * in the holder.
         */
        public class VIEW_TYPES {
            public static final int INFO_TEXT_VIEW = 0;
            public static final int ADMIRER_VIEW = 1;
            public static final int MATCH_VIEW = 2;
        }

        /**
         * Looks up only the views of its own type. The setters skip a missing view, so setting
         * info text on a match holder, or a title on an info holder, has no effect.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView profileImageImageView;
            private TextView titleTextView;
            private TextView infoTextView;
            View view;

            public ViewHolder(View v, final int viewType, int width) {
                super(v);
                view = v;
                switch (viewType) {
                    case VIEW_TYPES.INFO_TEXT_VIEW:
                        infoTextView = (TextView) v.findViewById(R.id.card_info_text);
                        break;
                    case VIEW_TYPES.MATCH_VIEW:
                        titleTextView = (TextView) v.findViewById(R.id.card_title);
                        profileImageImageView = (ImageView) v.findViewById(R.id.card_profile_image);
                        break;
                }
            }

            public ImageView getProfileImageImageView() {
                return profileImageImageView;
            }

            public void setTitleText(final String text) {
                if (titleTextView != null) {
                    titleTextView.setText(text);
                }
            }

            public void setInfoText(final String text) {
                if (infoTextView != null) {
                    infoTextView.setText(text);
                }
            }
        }
    }

    /**
     * Adapter for the strip over admirerDataSet; each card is either hidden, shown blurred with a
     * purchase action, or open for rating.
     */
    private class AdmirerAdapter extends RecyclerView.Adapter {

        public AdmirerAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flirtorama_card_admirer, parent, false);

            return new FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder(v, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            LOGGER.debug(TAG + ": Element " + position + " set.");

            final ImageView profileImage = ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).getProfileImageImageView();
            // Hidden entries show the question mark instead of the rating buttons, and they clear
            // the button listeners left by an earlier binding of this recycled holder. A tap on
            // the card goes to the purchase flow.
            if (admirerDataSet.data.get(position).obfuscated) {
                ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).obfuscateCard(true);
                ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).getRateLike().setOnClickListener(null);
                ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).getRateReject().setOnClickListener(null);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        triggerSuperSpotlightBuyProcess();
                    }
                });
                profileImageLoader.loadBluredProfileImage(getActivity(), profileImage, admirerDataSet.data.get(position).user.photoId);
            } else {
                ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).obfuscateCard(false);
                ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).getRateLike().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder's current position is passed, not the bound one; rate ignores
                        // NO_POSITION.
                        rate(true, viewHolder.getAdapterPosition());
                    }
                });
                ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).getRateReject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rate(false, viewHolder.getAdapterPosition());
                    }
                });
                ((FlirtORamaLikedYouFragment.AdmirerAdapter.ViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because ratings remove strip entries
                        // and shift later positions after binding.
                        final int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            showProfile(admirerDataSet.data.get(adapterPosition).user.uid);
                        }
                    }
                });
                profileImageLoader.loadProfileImage(getActivity(), profileImage, admirerDataSet.data.get(position).user.photoId);
            }
        }

        @Override
        public int getItemCount() {
            return admirerDataSet.data.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout rating;
            private ImageView rateLike;
            private ImageView rateReject;
            private TextView blurtext;
            private ImageView profileImageImageView;

            public ViewHolder(View v, final int viewType) {
                super(v);

                rating = (LinearLayout) v.findViewById(R.id.card_rating);
                rateLike = (ImageView) v.findViewById(R.id.card_rate_like);
                rateReject = (ImageView) v.findViewById(R.id.card_rate_reject);
                blurtext = (TextView) v.findViewById(R.id.card_question_mark);
                profileImageImageView = (ImageView) v.findViewById(R.id.card_profile_image);
                // Setting a listener makes the card clickable before binding; onBindViewHolder
                // replaces this empty listener.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            public ImageView getProfileImageImageView() {
                return profileImageImageView;
            }

            /**
             * Switches between the rating buttons and the question mark text, leaving exactly one
             * of the two visible.
             */
            public void obfuscateCard(boolean isObfuscated) {
                if (isObfuscated) {
                    rating.setVisibility(View.GONE);
                    blurtext.setVisibility(View.VISIBLE);
                } else {
                    blurtext.setVisibility(View.GONE);
                    rating.setVisibility(View.VISIBLE);
                }
            }

            public ImageView getRateLike() {
                return rateLike;
            }

            public ImageView getRateReject() {
                return rateReject;
            }
        }
    }

    /**
     * Fetches up to the given number of admirers off the main thread. Any exception is logged and
     * reported as an unsuccessful result with a null list.
     */
    private class LoadAdmirerDataAsyncTask extends AsyncTask<Integer, Void, FlirtORamaLikedYouFragment.LoadDataResult> {

        @Override
        protected FlirtORamaLikedYouFragment.LoadDataResult doInBackground(Integer... integers) {
            ListResultRto<FlirtORamaFlirtUserRto> listResult = null;
            boolean success = false;
            try {
                listResult = flirtORamaService.getLikedYou(integers[0]);
                success = true;
            } catch (final Exception ex) {
                LOGGER.error(TAG, ex);
            }

            final FlirtORamaLikedYouFragment.LoadDataResult result = FlirtORamaLikedYouFragment.LoadDataResult.forStatus(success);
            result.result = listResult;
            return result;
        }

        @Override
        protected void onPostExecute(final FlirtORamaLikedYouFragment.LoadDataResult loadDataResult) {
            super.onPostExecute(loadDataResult);
            // A success goes to initAdmirerDataSet on the main thread. A failed refresh still
            // clears its flag so the spinner can stop, while any other failure leaves the strip
            // unchanged.
            if (loadDataResult.success) {
                initAdmirerDataSet(loadDataResult.result);
            } else if (refreshAdmirers) {
                refreshAdmirers = false;
                onItemsLoadComplete();
            }
        }
    }

    /**
     * Fetches up to the given number of matches off the main thread. Any exception is logged and
     * reported as an unsuccessful result with a null list.
     */
    private class LoadMatchesDataAsyncTask extends AsyncTask<Integer, Void, FlirtORamaLikedYouFragment.LoadDataResult> {

        @Override
        protected FlirtORamaLikedYouFragment.LoadDataResult doInBackground(Integer... integers) {
            ListResultRto<FlirtORamaFlirtUserRto> listResult = null;
            boolean success = false;
            try {
                listResult = flirtORamaService.getMatches(integers[0]);
                success = true;
            } catch (final Exception ex) {
                LOGGER.error(TAG, ex);
            }

            final FlirtORamaLikedYouFragment.LoadDataResult result = FlirtORamaLikedYouFragment.LoadDataResult.forStatus(success);
            result.result = listResult;
            return result;
        }

        @Override
        protected void onPostExecute(final FlirtORamaLikedYouFragment.LoadDataResult loadDataResult) {
            super.onPostExecute(loadDataResult);
            // A success goes to initDataSet on the main thread. A failed refresh still clears its
            // flag so the spinner can stop, while any other failure leaves the grid unchanged.
            if (loadDataResult.success) {
                initDataSet(loadDataResult.result);
            } else if (refresh) {
                refresh = false;
                onItemsLoadComplete();
            }
        }
    }

    /**
     * Sends the rating and hands the entry, with a match flag, to updateUi. The flag is the state
     * the server returns. If the call fails, result stays null and the flag is false, so the entry
     * still leaves the strip but no popup opens.
     */
    private class RateAsyncTask extends AsyncTask<FlirtORamaLikedYouFragment.DataContainer, Void, FlirtORamaLikedYouFragment.DataContainer> {
        private BooleanStateRto result;

        @Override
        protected FlirtORamaLikedYouFragment.DataContainer doInBackground(FlirtORamaLikedYouFragment.DataContainer... datas) {
            final BooleanStateRto rate = new BooleanStateRto();
            rate.state = datas[0].rate;
            try {
                result = flirtORamaService.rate(datas[0].flirtORamaFlirtUserRto.user.uid, rate);
            } catch (final IOException | RestErrorException e) {
                LOGGER.error(TAG, e);
            }

            return result == null ? new FlirtORamaLikedYouFragment.DataContainer(datas[0].flirtORamaFlirtUserRto, false) : new FlirtORamaLikedYouFragment.DataContainer(datas[0].flirtORamaFlirtUserRto, result.state);
        }

        @Override
        protected void onPostExecute(FlirtORamaLikedYouFragment.DataContainer data) {
            updateUi(data.flirtORamaFlirtUserRto, data.rate);
        }
    }

    /**
     * Carries a load's outcome from the background thread to the main thread; result is null
     * whenever success is false.
     */
    private static class LoadDataResult {
        private boolean success;
        private ListResultRto<FlirtORamaFlirtUserRto> result;

        private static FlirtORamaLikedYouFragment.LoadDataResult forStatus(final boolean success) {
            final FlirtORamaLikedYouFragment.LoadDataResult result = new FlirtORamaLikedYouFragment.LoadDataResult();
            result.success = success;
            return result;
        }
    }

    /**
     * Pairs an admirer entry with a boolean: the like or reject choice going into RateAsyncTask,
     * and the match flag coming out of it.
     */
    private static class DataContainer {
        public final FlirtORamaFlirtUserRto flirtORamaFlirtUserRto;
        public final boolean rate;

        public DataContainer(final FlirtORamaFlirtUserRto flirtORamaFlirtUserRto, final boolean rate) {
            this.flirtORamaFlirtUserRto = flirtORamaFlirtUserRto;
            this.rate = rate;
        }
    }

    /**
     * Placeholder row in mDataSet, told apart from real entries by an instanceof check.
     */
    private class EmptyFlirtORamaRto extends FlirtORamaFlirtUserRto {
        public EmptyFlirtORamaRto() {
        }

        public boolean isEmpty = true;
    }
}
