/*
 * Shows flirt shop users as a swipe deck and sends a like or reject rating for each swiped card.
 * onViewCreated starts LoadDataAsyncTask, and its result goes to initDeckData. On the first call
 * initDeckData creates SwipeDeckAdapter and the swipe callbacks; on later calls it appends to the
 * shared listResultData. In both cases it keeps one EmptyFlirtORamaFlirtUserRto placeholder at the
 * end. Each swipe callback rates the card at currentStackPosition, then advances that index and
 * refreshes the like and reject buttons. The adapter asks for the next chunk when it draws a card
 * near the end of the list, and the placeholder card opens the filter preferences screen.
 */
package com.teltetia.qeep.client.android.flirtorama;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.teltetia.qeep.client.android.ui.swipedeck.SwipeDeck;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

import java.io.IOException;

/**
 * Swipe deck of flirt shop users. Users are loaded in chunks of FLIRTSHOP_LIMIT, and each swipe left
 * or right sends a rating.
 */
public class FlirtShopFragment extends Fragment {
	private static final String TOKEN = "TOKEN";
	private static final int FLIRTSHOP_LIMIT = 30;
	private static final Logger LOGGER = new Logger(FlirtShopFragment.class);

	/**
	 * A real card drawn at a position within this many entries of the list's end, counting the
	 * placeholder, triggers the next load while hasMore is set.
	 */
	private static final int FLIRTSHOP_LOAD_NEXT_CHUNK_TRESHOLD = 10;

	/**
	 * One list shared by the adapter, the load callback and the rate check; after the first load
	 * its last entry is always the placeholder.
	 */
	private final ListResultRto<FlirtORamaFlirtUserRto> listResultData = new ListResultRto<>();

	private String token;

	private FlirtORamaService flirtORamaService;
	private ProfileImageLoader profileImageLoader;
	private SwipeDeck cardStack;
	private SwipeDeckAdapter swipeDeckAdapter;
	private LoadDataAsyncTask dataAsyncTask;
	private ProgressBar progressBar;
	private ImageView imageViewLike;
	private ImageView imageViewReject;
	private ObjectAnimator likeAnimator;
	private ObjectAnimator rejectAnimator;
	private RateAsyncTask rateAsyncTask;
	/**
	 * Adapter index of the card currently on top; each swipe sets it to the swiped position plus
	 * one.
	 */
	private int currentStackPosition = 0;

	public FlirtShopFragment() {
	}

	/**
	 * The token goes into the arguments under TOKEN and is read back in onCreateView, before
	 * onViewCreated starts the first load that needs it.
	 */
	public static FlirtShopFragment newInstance(String token) {
		FlirtShopFragment fragment = new FlirtShopFragment();
		Bundle args = new Bundle();
		args.putSerializable(TOKEN, token);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RestFactory restFactory = new RestFactory();
		flirtORamaService = restFactory.getFlirtORamaService();

		profileImageLoader = new ProfileImageLoader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flirtorama_fragment_flirtshop, container, false);
		// Must be set before requestDataChunk runs in onViewCreated, because LoadDataAsyncTask
		// passes this field to the service.
		token = getArguments().getString(TOKEN);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		progressBar = view.findViewById(R.id.progressbar);
		cardStack = view.findViewById(R.id.swipe_deck);
		cardStack.setHardwareAccelerationEnabled(true);

		imageViewReject = view.findViewById(R.id.flirtshop_reject);
		imageViewReject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rejectIconClicked();
			}
		});
		// Both animators are built once here and restarted from the swipe callbacks on every
		// swipe.
		rejectAnimator = createAnimator(imageViewReject);

		imageViewLike = view.findViewById(R.id.flirtshop_like);
		imageViewLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				likeIconClicked();
			}
		});
		likeAnimator = createAnimator(imageViewLike);

		requestDataChunk();

		AnalyticsHelper.trackActivity(getActivity(), "FlirtShopFragment");
	}

	/**
	 * Scales the icon to 1.2 times over 250 ms, and the one reversed repeat brings it back, so one
	 * pulse lasts 500 ms.
	 */
	private ObjectAnimator createAnimator(ImageView icon) {
		ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(icon,
				PropertyValuesHolder.ofFloat("scaleX", 1.2f),
				PropertyValuesHolder.ofFloat("scaleY", 1.2f));
		scaleDown.setDuration(250);

		scaleDown.setRepeatCount(1);
		scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
		return scaleDown;
	}

	public void likeIconClicked() {
		cardStack.swipeTopCardRight(1000);
	}

	public void rejectIconClicked() {
		cardStack.swipeTopCardLeft(1000);
	}

	/**
	 * The like flag is passed to the task as 1 or 0. The swipe callbacks call this before
	 * advancing currentStackPosition, so the rating goes to the swiped card. If a rating is still
	 * pending or running, this swipe is queued behind it. The placeholder is not rated.
	 */
	private void rate(Boolean like) {
		// Example: after a first load of 12 users the list holds 13 entries, so index 12, the
		// placeholder, returns here without a request.
		if (currentStackPosition >= listResultData.data.size() - 1) {
			return;
		}
		AsyncTask.Status status = null;
		if (rateAsyncTask != null) {
			status = rateAsyncTask.getStatus();
		}

		int likeValue = like ? 1 : 0;
		// This status check only logs; a new task is created and executed every time, with the
		// position and the like flag as its two integers.
		if ((status == null) || status == AsyncTask.Status.FINISHED) {
			LOGGER.info("loading next chunk...");
		}
		rateAsyncTask = new RateAsyncTask();
		rateAsyncTask.execute(currentStackPosition, likeValue);
	}

	private void requestDataChunk() {
		AsyncTask.Status status = null;
		if (dataAsyncTask != null) {
			status = dataAsyncTask.getStatus();
		}

		// offset stays 0 and is passed twice, followed by FLIRTSHOP_LIMIT, as the three integers.
		// A load starts only when none exists or the previous one finished, so the repeated
		// triggers from getView do not stack loads.
		int offset = 0;
		if ((status == null) || status == AsyncTask.Status.FINISHED) {
			LOGGER.info("loading next chunk...");
			dataAsyncTask = new LoadDataAsyncTask();
			dataAsyncTask.execute(offset, offset, FLIRTSHOP_LIMIT);
		}
	}

	/**
	 * Runs on the main thread from LoadDataAsyncTask.onPostExecute.
	 */
	private void initDeckData(ListResultRto<FlirtORamaFlirtUserRto> data) {
		if (swipeDeckAdapter == null) {
			swipeDeckAdapter = new SwipeDeckAdapter();

			// Adopts the first chunk's list object itself and appends the placeholder to it.
			listResultData.data = data.data;
			// count is summed across loads, while hasMore always reflects the latest response.
			listResultData.count += data.count;
			listResultData.hasMore = data.hasMore;
			listResultData.data.add(new EmptyFlirtORamaFlirtUserRto());

			// The adapter and callbacks are registered once; later loads only change the shared
			// list.
			cardStack.setAdapter(swipeDeckAdapter);
			cardStack.setEventCallback(new SwipeDeck.SwipeEventCallback() {

				@Override
				public void cardSwipedLeft(int position) {
					Log.i(getClass().getSimpleName(), "card was swiped left, position in adapter: " + position);
					rejectAnimator.start();
					rate(false);
					currentStackPosition = position + 1;
					setRateButtons();
				}

				@Override
				public void cardSwipedRight(int position) {
					Log.i(getClass().getSimpleName(), "card was swiped right, position in adapter: " + position);
					likeAnimator.start();
					rate(true);
					currentStackPosition = position + 1;
					setRateButtons();
				}

				@Override
				public void cardsDepleted() {
					Log.i(getClass().getSimpleName(), "no more cards");
				}

				@Override
				public void cardActionDown() {
					Log.i(getClass().getSimpleName(), "cardActionDown");
				}

				@Override
				public void cardActionUp() {
					Log.i(getClass().getSimpleName(), "cardActionUp");
				}
			});

		} else {
			LOGGER.info("finished loading");

			// Removes the old placeholder before appending so a single one stays at the end; for
			// example, 31 entries plus a chunk of 30 become 61, not 62.
			if (listResultData.data.get(listResultData.data.size() - 1) instanceof EmptyFlirtORamaFlirtUserRto) {
				listResultData.data.remove(listResultData.data.size() - 1);
			}

			listResultData.data.addAll(data.data);
			listResultData.count += data.count;
			listResultData.hasMore = data.hasMore;
			listResultData.data.add(new EmptyFlirtORamaFlirtUserRto());
		}

		// Reached only after a successful load, so a failed load leaves the progress bar showing.
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}

		// Refreshed because appended users can put a real card back in front of the placeholder at
		// the top position.
		setRateButtons();
	}

	private void setRateButtons() {
		// The buttons show while the top card is a real user, meaning its index is below the
		// placeholder's. Example: with size 31, positions 0 to 29 show them and position 30 hides
		// them. The click listeners are cleared when the buttons hide and set again when they show.
		if (currentStackPosition < listResultData.data.size() - 1) {
			imageViewLike.setVisibility(View.VISIBLE);
			imageViewReject.setVisibility(View.VISIBLE);

			imageViewReject.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					rejectIconClicked();
				}
			});
			imageViewLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					likeIconClicked();
				}
			});
		} else {
			imageViewReject.setVisibility(View.GONE);
			imageViewLike.setVisibility(View.GONE);

			imageViewReject.setOnClickListener(null);
			imageViewLike.setOnClickListener(null);
		}
	}

	private static class LoadDataResult {
		private boolean success;
		private ListResultRto<FlirtORamaFlirtUserRto> result;

		/**
		 * Sets only the flag; the caller fills result, which stays null when the request threw.
		 */
		private static LoadDataResult forStatus(boolean success) {
			LoadDataResult result = new LoadDataResult();
			result.success = success;
			return result;
		}
	}

	private class RateAsyncTask extends AsyncTask<Integer, Void, BooleanStateRto> {
		@Override
		protected BooleanStateRto doInBackground(Integer... integers) {
			BooleanStateRto result = null;
			// integers[0] is the card position and integers[1] the like flag; the adapter turns
			// the position into the user's uid by reading the shared list from this background
			// thread.
			UserIdent userIdent = new UserIdent(swipeDeckAdapter.getItemId(integers[0]));
			BooleanStateRto rate = new BooleanStateRto();
			boolean state = integers[1] == 1;
			rate.state = state;
			// IO and REST errors are only printed, leaving result null, and nothing reads the
			// returned value.
			try {
				result = flirtORamaService.rate(userIdent, rate);
			} catch (IOException | RestErrorException e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	private class LoadDataAsyncTask extends AsyncTask<Integer, Void, LoadDataResult> {

		@Override
		protected LoadDataResult doInBackground(Integer... integers) {
			ListResultRto<FlirtORamaFlirtUserRto> listResult = null;
			boolean success = false;
			try {
				// Passes the token and the three integers from requestDataChunk to the service in
				// the same order.
				listResult = flirtORamaService.getFlirtsFromFlirtShop(token, integers[0], integers[1], integers[2]);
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

			// On failure initDeckData is skipped, so the deck and buttons stay as they were.
			if (loadDataResult.success) {
				initDeckData(loadDataResult.result);
			}
		}
	}

	public class SwipeDeckAdapter extends BaseAdapter {
		/**
		 * Set when an empty card view is inflated and cleared when a user card is bound; a further
		 * empty view inflated while it is set is hidden.
		 */
		boolean hasEmptyCard = false;

		@Override
		public int getCount() {
			// One more than the list size, and the list already includes the placeholder.
			return listResultData.data.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return listResultData.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The uid ident returned here is what RateAsyncTask sends as the rated user.
			return listResultData.data.get(position).user.uid.getIdent();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			// Every index below the placeholder's is a user card; the placeholder and any later
			// index fall to the empty-card branch.
			if (position < listResultData.data.size() - 1) {
				// Example: with 31 entries, drawing positions 21 to 29 asks for more while hasMore
				// is true, and requestDataChunk ignores the call if a load is still running.
				if ((position >= (listResultData.data.size() - FLIRTSHOP_LOAD_NEXT_CHUNK_TRESHOLD)) && listResultData.hasMore) {
					requestDataChunk();
				}

				if (v == null) {
					LayoutInflater inflater = getActivity().getLayoutInflater();
					v = inflater.inflate(R.layout.flirtorama_card_flirtshop, parent, false);

				}

				final FlirtORamaFlirtUserRto flirtRto = listResultData.data.get(position);

				TextView cardTitle = v.findViewById(R.id.card_title);
				cardTitle.setText(getString(R.string.flirtorama_flirt_shop_card_title, flirtRto.user.username, flirtRto.age));

				ImageView imageView = v.findViewById(R.id.card_profile_image);
				// Opens the profile in MainActivity through a url extra built from the user's uid,
				// with canGoBack set.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), MainActivity.class);
						intent.putExtra("url", "/im/viewProfile/" + String.valueOf(flirtRto.user.uid.getIdent()));
						intent.putExtra("canGoBack", true);
						startActivity(intent);
					}
				});
				profileImageLoader.loadProfileImage(getActivity(), imageView, listResultData.data.get(position).user.photoId);
				hasEmptyCard = false;
			} else {
				// The click listener and the hide step run only when a fresh view is inflated, not
				// when convertView is reused.
				if (v == null) {
					LayoutInflater inflater = getActivity().getLayoutInflater();
					v = inflater.inflate(R.layout.flirtorama_card_flirtshop_empty, parent, false);

					Button emptyCardButton = v.findViewById(R.id.empty_card_button);
					emptyCardButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), FlirtORamaFlirtShopPreferencesActivity.class);
							// Started through the host activity, so the preferences result is
							// delivered to that activity under FLIRTORAMA_FILTER_REQUEST_CODE, not
							// to this fragment.
							FlirtShopFragment.this.getActivity().startActivityForResult(intent, FlirtORamaFlirtShopPreferencesActivity.FLIRTORAMA_FILTER_REQUEST_CODE);
						}
					});

					if (hasEmptyCard) {
						v.setVisibility(View.GONE);
					}

					hasEmptyCard = true;
				}
			}

			return v;
		}
	}

	// Placeholder entry kept at the end of the list; rendered as the empty card.
	private class EmptyFlirtORamaFlirtUserRto extends FlirtORamaFlirtUserRto {
	}
}
