/*
 * Shows one user's pets in a three-column grid whose first cell spans the whole row, loading pets
 * in pages of thirty. onCreate reads the user id from the intent and starts two background tasks:
 * one fetches a page of pets and passes it to initDataSet, the other fetches zoo summary info for
 * the tab title and the adapter's zoo value. The adapter's loadMore asks for later pages.
 * notifyUpdatedPet removes a bought pet and refreshes the summary. An empty card replaces the grid
 * whenever only the placeholder row is left.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooService;
import com.teltetia.qeep.client.android.rest.model.FriendZooInfoRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

public class UsersZooActivity extends AppCompatActivity implements PetStatusListener {

	private static final int DATA_SET_LOAD_COUNT = 30;
    private static final Logger LOGGER = new Logger(UsersZooActivity.class);
	private static final String TAG = "UsersZooActivity";
	private static final int SPAN_COUNT = 3;

	protected RecyclerView mRecyclerView;
	protected RecyclerView.LayoutManager mLayoutManager;
	protected RecyclerView.Adapter mAdapter;
	private String zooOwnerName = null;
	private ListResultRto<FriendZooPetRto> mDataSet = new ListResultRto<>();
	private LoadDataAsyncTask loadDataAsyncTask;
	private LoadUsersZooInfoAsyncTask loadUsersZooInfoAsyncTask;
	private FriendZooService friendZooService;
	private UserIdent userIdent;
	private TabLayout tabLayout;
	private View emptyCard;
	private int emptyCardHeight;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "userId" extra falls back to 0.
		userIdent = new UserIdent(getIntent().getLongExtra("userId", 0));

		if (ConnectionService.get() != null) ConnectionService.get().cancelDisconnect();

		setContentView(R.layout.friendzoo_users_zoo_activity);

		final RestFactory restFactory = new RestFactory();
		friendZooService = restFactory.getFriendZooServiceInstance();
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);

		// zooOwnerName is still null here, so this call does nothing; the tab is added once a name
		// arrives from a pet page or the summary.
		setupTabTitle(0);

		mRecyclerView = (RecyclerView) findViewById(R.id.friendzoo_user_zoo_recycler_view);
		mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 holds the placeholder that initDataSet inserts, and it takes all
                // three columns; every other row takes one.
                return position == 0 ? SPAN_COUNT : 1;
            }
        });
		emptyCard = findViewById(R.id.empty_card);
		final AppCompatImageView imageView = (AppCompatImageView) emptyCard.findViewById(R.id.empty_card_image);
		imageView.setImageResource(R.drawable.ic_info_pets);
		imageView.setVisibility(View.VISIBLE);

		mRecyclerView.setLayoutManager(mLayoutManager);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");

		// false means offset 0. This call also starts the summary task.
		requestDataChunk(false);
		AnalyticsHelper.trackActivity(this, "UsersZooActivity");
	}

	@Override
	protected void onDestroy() {
		// Cancelled AsyncTasks skip onPostExecute, so late results never reach the views of a
		// destroyed activity.
		if (loadDataAsyncTask != null) loadDataAsyncTask.cancel(true);
		if (loadUsersZooInfoAsyncTask != null) loadUsersZooInfoAsyncTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Using the measured width as the minimum height keeps the card square; before layout the
		// width is 0, so the fixed fallback of 450 is used.
		if (findViewById(R.id.empty_card_view).getMeasuredWidth() > 0) {
			emptyCardHeight = findViewById(R.id.empty_card_view).getMeasuredWidth();
		} else {
			emptyCardHeight = 450;
		}
		findViewById(R.id.empty_card_view).setMinimumHeight(emptyCardHeight);
	}

	/**
	 * The first call with a known owner adds the single tab and selects it; later calls only
	 * rewrite its text. A count of 0 leaves the count part empty, while 4 gives "(4)".
	 */
	private void setupTabTitle(final int petCount) {
		if (zooOwnerName != null) {
			final String nameReplacement = zooOwnerName;
			String countReplacement = "";
			if (petCount > 0) countReplacement = "(" + petCount + ")";
			if (tabLayout.getTabCount() == 0) {
				tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_user_zoo, nameReplacement, countReplacement)),
						true);
			} else {
				tabLayout.getTabAt(0).setText(getString(R.string.friendzoo_tab_title_user_zoo, nameReplacement, countReplacement));
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Every menu item, including the up arrow, ends in onBackPressed; the superclass result is
		// only passed through.
		final boolean retValue = super.onOptionsItemSelected(item);
		onBackPressed();
		return retValue;
	}

	private void requestDataChunk(final boolean nextChunk) {

		LOGGER.info("requesting next data chunk ...");
		int offset = 0;
		// For a later chunk, the offset is the current list size without the placeholder at
		// index 0.
		if (nextChunk) {
			// For example, after a first page of 30 pets plus the placeholder, the size is 31 and
			// the next request starts at offset 30.
			offset = mDataSet.data.size() - 1;
		}

		AsyncTask.Status status = null;
		if (loadDataAsyncTask != null) {
			status = loadDataAsyncTask.getStatus();
		}
		// A new page request starts only when no pet task exists or the last one has finished, so
		// calls made while a load is running are dropped.
		if (status == null || status == AsyncTask.Status.FINISHED) {
			LOGGER.info("loading next chunk...");
			loadDataAsyncTask = new LoadDataAsyncTask();
			loadDataAsyncTask.execute(offset, DATA_SET_LOAD_COUNT);
		}
		if (loadUsersZooInfoAsyncTask != null) {
			status = loadUsersZooInfoAsyncTask.getStatus();
		} else {
			status = null;
		}
		// The summary is refetched on every chunk request too, unless a summary fetch is still
		// running.
		if (status == null || status == AsyncTask.Status.FINISHED) {
			LOGGER.info("loading next chunk...");
			loadUsersZooInfoAsyncTask = new LoadUsersZooInfoAsyncTask();
			loadUsersZooInfoAsyncTask.execute();
		}
	}

	private void initDataSet(final ListResultRto<FriendZooPetRto> data) {
		// The owner name comes from the first pet's current owner; if the page is empty, the
		// summary task may set it instead.
		if (zooOwnerName == null && data.data.size() > 0) {
			zooOwnerName = data.data.get(0).currentOwner.username;
		}
		// On the first page, the placeholder is put at index 0 and that list becomes the data set.
		// Later pages are appended to it.
		if (mAdapter == null) {
			data.data.add(0, new EmptyFriendZooPetRto());
			mDataSet.data = data.data;
			mAdapter = new MyZooAdapter(this, mDataSet) {
				@Override
				public void loadMore() {

					AsyncTask.Status status = null;
					if (loadDataAsyncTask != null) {
						status = loadDataAsyncTask.getStatus();
					}
					if (status == null || status == AsyncTask.Status.FINISHED) {
						requestDataChunk(true);
					}
				}
			};
			mRecyclerView.setAdapter(mAdapter);
			// A summary that finished before the adapter existed was dropped by its onPostExecute,
			// so it is fetched again to apply the title and zoo value.
			if (loadUsersZooInfoAsyncTask != null && loadUsersZooInfoAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				loadUsersZooInfoAsyncTask = new LoadUsersZooInfoAsyncTask();
				loadUsersZooInfoAsyncTask.execute();
			}
		} else {
			LOGGER.info("finished loading");
			mDataSet.data.addAll(data.data);
			// The inserted range starts at the new size minus the appended count: 31 existing
			// items plus 30 new gives 61, so the range starts at 31.
			mAdapter.notifyItemRangeInserted(mDataSet.data.size() - data.data.size(), data.data.size());
		}
		mDataSet.hasMore = data.hasMore;
		setupEmptyCard();
	}

	@Override
	public void notifyUpdatedPet(final Status status, final FriendZooPetRto result) {
		// Only the Bought status is handled; every other status is ignored.
		if (status == Status.Bought) {
			int posToDelete = -1;
			for (int i = 0; i < mDataSet.data.size(); i++) {
				// Checking for Normal rows skips the placeholder. Pets are matched by their user
				// ident, and only the first match is removed.
				if (mAdapter.getItemViewType(i) == MyZooAdapter.VIEW_TYPES.Normal) {
					if (mDataSet.data.get(i).user.uid.getIdent().equals(result.user.uid.getIdent())) {
						posToDelete = i;
						break;
					}
				}
			}
			if (posToDelete != -1) {
				mDataSet.data.remove(posToDelete);
				mAdapter.notifyItemRemoved(posToDelete);
				// Rows from the removed position on are marked changed, so they are rebound at
				// their shifted positions.
				mAdapter.notifyItemRangeChanged(posToDelete, mAdapter.getItemCount());
				setupEmptyCard();
			}
			AsyncTask.Status zooInfoTaskStatus = null;
			if (loadUsersZooInfoAsyncTask != null) {
				zooInfoTaskStatus = loadUsersZooInfoAsyncTask.getStatus();
			}
			// The refetch updates the pet count and zoo value after the removal, unless a summary
			// fetch is already running.
			if (zooInfoTaskStatus == null || zooInfoTaskStatus == AsyncTask.Status.FINISHED) {
				loadUsersZooInfoAsyncTask = new LoadUsersZooInfoAsyncTask();
				loadUsersZooInfoAsyncTask.execute();
			}
		}

	}

	private void setupEmptyCard() {
		// More than one item means at least one pet besides the placeholder.
		if (mAdapter.getItemCount() > 1) {
			emptyCard.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			findViewById(R.id.friendzoo_coordinator_layout).invalidate();
		} else {
			mRecyclerView.setVisibility(View.GONE);
			emptyCard.setVisibility(View.VISIBLE);
			findViewById(R.id.friendzoo_coordinator_layout).invalidate();
		}
	}

	private class LoadUsersZooInfoAsyncTask extends AsyncTask<Integer, Void, FriendZooInfoRto> {

		@Override
		protected FriendZooInfoRto doInBackground(final Integer... params) {
			FriendZooInfoRto result = null;
			try {
				result = friendZooService.getUsersZooInfo(userIdent);
			} catch (Exception ex) {
				//result is null
			}
			return result;
		}

		@Override
		protected void onPostExecute(final FriendZooInfoRto result) {
			super.onPostExecute(result);
			// A result that arrives before the adapter exists is dropped here; initDataSet then
			// runs the task again.
			if (result != null && mAdapter != null) {
				if (zooOwnerName == null) {
					zooOwnerName = result.owner.username;
				}
				setupTabTitle(result.petCount);
				((MyZooAdapter) mAdapter).setZooValue(result.value);
			}
		}
	}

	private class LoadDataAsyncTask extends AsyncTask<Integer, Void, LoadDataResult> {

		@Override
		protected LoadDataResult doInBackground(final Integer... params) {
			ListResultRto<FriendZooPetRto> result = null;
			boolean success = false;
			try {
				result = friendZooService.getPetsOfUsersZoo(userIdent, params[0], params[1]);
				success = true;
			} catch (Exception ex) {
				LOGGER.error("error: " + ex.getMessage(), ex);
			}
			final LoadDataResult dataResult = LoadDataResult.forStatus(success);
			dataResult.result = result;
			return dataResult;
		}

		@Override
		protected void onPostExecute(final LoadDataResult resultData) {
			super.onPostExecute(resultData);
			if (resultData.success && resultData.result != null) {
				initDataSet(resultData.result);
			}
		}
	}

	/**
	 * Marks the header placeholder kept at index 0 of the data set.
	 */
	private class EmptyFriendZooPetRto extends FriendZooPetRto {
		public boolean isEmpty = true;
	}

	/**
	 * Carries the success flag together with the fetched page from the background thread to
	 * onPostExecute.
	 */
	private static class LoadDataResult {
		private boolean success;
		private ListResultRto<FriendZooPetRto> result;

		private static LoadDataResult forStatus(final boolean success) {
			final LoadDataResult result = new LoadDataResult();
			result.success = success;
			return result;
		}
	}

}
