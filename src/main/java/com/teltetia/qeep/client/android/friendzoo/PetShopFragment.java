/*
 * Runs the pet shop screen: pets for sale appear as a swipeable card deck, loaded page by page
 * from the pet shop service, and the user's payment balance is shown in the host activity's title.
 * onViewCreated starts one balance load and the first page load. Each successful page goes through
 * initDeckData, which builds the adapter on the first page and appends later pages to the shared
 * listResultData list. The adapter asks for the next page while it renders cards near the end, and
 * requestDataChunk lets only one page load run at a time. Swipes move currentStackPosition, which
 * the buy button and notifyUpdatedPet use to find the top pet.
 */
package com.teltetia.qeep.client.android.friendzoo;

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

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.PaymentAccountService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooPetShopService;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.rest.model.PaymentAccountRto;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;
import com.teltetia.qeep.client.android.ui.ButtonHelper;
import com.teltetia.qeep.client.android.ui.swipedeck.SwipeDeck;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

import java.text.NumberFormat;
import java.util.UUID;

public class PetShopFragment extends Fragment {
    /**
     * A page request starts once getView renders a card within this many of the last loaded pet.
     * With 30 loaded, positions 20 to 29 each ask, and requestDataChunk drops the extra calls
     * while one load runs.
     */
    private static final int PETSHOP_LOAD_NEXT_CHUNK_TRESHOLD = 10;
    /**
     * Page size, passed to the service call as params[0] of LoadDataAsyncTask.
     */
    private static final int PETSHOP_LIMIT = 30;
    private static final Logger LOGGER = new Logger(PetShopFragment.class);

    private SwipeDeck cardStack;

    private ProgressBar progressBar;

    private ProfileImageLoader profileImageLoader;
    private FriendZooPetShopService petShopService;
    private PaymentAccountService paymentAccountService;
    /**
     * Random for each fragment instance and sent with every page request, so all pages of this
     * deck share one value while a new fragment starts with a fresh one.
     */
    private String petShopToken;
    /**
     * Holds every pet loaded so far and backs the adapter; count adds up across pages, while
     * hasMore reflects only the newest page.
     */
    private final ListResultRto<FriendZooPetRto> listResultData = new ListResultRto<FriendZooPetRto>();
    private PetShopSwipeDeckAdapter swipeDeckAdapter;
    /**
     * Adapter index of the card on top. It starts at 0 and becomes the swiped position + 1, so
     * after the last pet it equals data.size(), which is the empty card.
     */
    private int currentStackPosition = 0;
    private LoadDataAsyncTask dataAsyncTask;
    private View buyPetButton;
    /**
     * Written on the background thread by LoadBalanceAsyncTask and kept when a fetch fails, so
     * getPaymentAccountRto returns the last account fetched, or null before any.
     */
    private PaymentAccountRto paymentAccountRto;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestFactory restFactory = new RestFactory();
        petShopService = restFactory.getFriendZooPetShopServiceInstance();
        paymentAccountService = restFactory.getPaymentAccountServiceInstance();
        petShopToken = UUID.randomUUID().toString();

        profileImageLoader = new ProfileImageLoader();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friendzoo_fragment_petshop, container, false);

        // Hidden until a page with pets arrives; the layout may not contain this button, hence the
        // null checks here and in onViewCreated.
        buyPetButton = view.findViewById(R.id.buypet_button);
        if (buyPetButton != null) {
            buyPetButton.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cardStack = (SwipeDeck) view.findViewById(R.id.swipe_deck);
        cardStack.setHardwareAccelerationEnabled(true);

        buyPetButton = view.findViewById(R.id.buypet_button);
        if (buyPetButton != null) {
            buyPetButton.setVisibility(View.INVISIBLE);
            ButtonHelper.initButton(buyPetButton,
                    getActivity().getResources().getString(R.string.friendzoo_buypet_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // The check skips the empty card: once 30 loaded pets have all been
                            // swiped away, currentStackPosition is 30 and nothing opens.
                            if (currentStackPosition < listResultData.data.size()) {
                                showPetDetail(listResultData.data.get(currentStackPosition));
                            }
                        }
                    }, false);
        }

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        // The balance and the first page load in separate background tasks; the cast that follows
        // requires the host activity to be a FriendZooActivity.
        new LoadBalanceAsyncTask().execute();
        requestDataChunk();
        ((FriendZooActivity) getActivity()).bringBottomNavigationToFront();
        AnalyticsHelper.trackActivity(getActivity(), "PetShopFragment");
    }

    private void requestDataChunk() {
        // A null status means no load was ever started; PENDING or RUNNING means one is in flight,
        // and this call then does nothing.
        AsyncTask.Status status = null;
        if (dataAsyncTask != null) {
            status = dataAsyncTask.getStatus();
        }
        if (status == null || status == AsyncTask.Status.FINISHED) {
            LOGGER.info("loading next chunk...");

            dataAsyncTask = new LoadDataAsyncTask();
            dataAsyncTask.execute(PETSHOP_LIMIT);
        }
    }

    private void initDeckData(ListResultRto<FriendZooPetRto> result) {
        // The first page adopts the returned list as the deck's backing list, and the adapter and
        // swipe callback are attached only once; later pages append to that same list.
        if (swipeDeckAdapter == null) {
            swipeDeckAdapter = new PetShopSwipeDeckAdapter();
            listResultData.data = result.data;
            listResultData.count += result.count;
            listResultData.hasMore = result.hasMore;
            cardStack.setAdapter(swipeDeckAdapter);

            // Swiping in either direction only advances currentStackPosition; the direction has no
            // other effect here.
            cardStack.setEventCallback(new SwipeDeck.SwipeEventCallback() {
                @Override
                public void cardSwipedLeft(int position) {
                    Log.i("PetShopFragment", "card was swiped left, position in adapter: " + position);
                    currentStackPosition = position + 1;
                }

                @Override
                public void cardSwipedRight(int position) {
                    Log.i("PetShopFragment", "card was swiped right, position in adapter: " + position);
                    currentStackPosition = position + 1;
                }

                @Override
                public void cardsDepleted() {
                    Log.i("PetShopFragment", "no more cards");
                }

                @Override
                public void cardActionDown() {
                    Log.i("PetShopFragment", "cardActionDown");
                }

                @Override
                public void cardActionUp() {
                    Log.i("PetShopFragment", "cardActionUp");
                }
            });
        } else {
            LOGGER.info("finished loading");
            listResultData.data.addAll(result.data);
            listResultData.count += result.count;
            listResultData.hasMore = result.hasMore;
        }

        // The buy button appears once any pet is loaded, and the progress bar is hidden after
        // every successful page.
        if (listResultData.data != null && listResultData.data.size() > 0 && buyPetButton != null) {
            buyPetButton.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showPetDetail(final FriendZooPetRto petRto) {
        PetDetailDialogFragment petDetailDialogFragment = PetDetailDialogFragment.newInstance(petRto);
        petDetailDialogFragment.show(getActivity().getSupportFragmentManager(), "pet_detail");
    }

    /**
     * Expects currentStackPosition to index a loaded pet. When the updated pet's user matches the
     * top card's user by uid, that card is swiped away to the left with the argument 500; the
     * balance is reloaded in every case.
     */
    public void notifyUpdatedPet(PetStatusListener.Status status, FriendZooPetRto friendZooPetRto) {
        FriendZooPetRto currentPetCard = listResultData.data.get(currentStackPosition);
        if (currentPetCard.user.uid.equals(friendZooPetRto.user.uid)) {
            cardStack.swipeTopCardLeft(500);
        }
        new LoadBalanceAsyncTask().execute();
    }

    public PaymentAccountRto getPaymentAccountRto() {
        return paymentAccountRto;
    }

    private class LoadBalanceAsyncTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                paymentAccountRto = paymentAccountService.getPaymentAccount();
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            return paymentAccountRto == null ? null : paymentAccountRto.balance;
        }

        @Override
        protected void onPostExecute(Integer balance) {
            super.onPostExecute(balance);
            // Skipped when there is no balance or the fragment is detached. The balance gets
            // default-locale grouping, e.g. 12345 shows as 12,345 in an English locale.
            if (balance != null && PetShopFragment.this.getActivity() != null) {
                String title = PetShopFragment.this.getActivity().getResources().getString(R.string.friendzoo_tab_title_pet_shop, NumberFormat.getInstance().format(balance));
                ((FriendZooActivity) PetShopFragment.this.getActivity()).updatePetShopTitle(title);
            }
        }
    }

    private class LoadDataAsyncTask extends AsyncTask<Integer, Void, LoadDataResult> {
        @Override
        protected LoadDataResult doInBackground(Integer... params) {
            // On any exception success stays false and the list stays null, so onPostExecute drops
            // the page and the progress bar stays visible.
            boolean success = false;
            ListResultRto<FriendZooPetRto> petRtoListResultRto = null;
            try {
                petRtoListResultRto = petShopService.getPetsFromPetShop(petShopToken, params[0]);
                success = true;
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }

            LoadDataResult result = LoadDataResult.forStatus(success);
            result.result = petRtoListResultRto;
            return result;
        }

        @Override
        protected void onPostExecute(LoadDataResult loadDataResult) {
            super.onPostExecute(loadDataResult);
            // Dropped once the fragment has lost its activity: the first cards' getView would use it.
            if (loadDataResult.success && getActivity() != null) {
                initDeckData(loadDataResult.result);
            }
        }
    }

    /**
     * Pairs the success flag set by forStatus with the page, which the caller assigns afterwards;
     * result is null whenever success is false.
     */
    private static class LoadDataResult {
        private boolean success;
        private ListResultRto<FriendZooPetRto> result;

        private static LoadDataResult forStatus(boolean success) {
            LoadDataResult result = new LoadDataResult();
            result.success = success;
            return result;
        }
    }

    public class PetShopSwipeDeckAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // + 1 for an empty card
            return listResultData.data.size() + 1;
        }

        /**
         * Valid only for positions below data.size(); the extra last position belongs to the empty
         * card and has no item.
         */
        @Override
        public Object getItem(final int position) {
            return listResultData.data.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Uses the pet user's uid ident as the item id.
            return listResultData.data.get(position).user.uid.getIdent();
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View v = convertView;
            // Positions below data.size() are pets; the one extra position that getCount adds
            // renders the empty card.
            if (position < listResultData.data.size()) {
                if (position >= listResultData.data.size() - PETSHOP_LOAD_NEXT_CHUNK_TRESHOLD) {
                    requestDataChunk();
                }

                if (v == null) {
                    v = getActivity().getLayoutInflater().inflate(R.layout.friendzoo_card_petshop, parent, false);
                }
                final FriendZooPetRto petRto = listResultData.data.get(position);

                // The owner line is filled only when currentOwnerIsQeepmaster() is false. Below
                // it, the price gets default-locale grouping plus a qp suffix, e.g. 1500 shows as
                // 1,500 qp in an English locale.
                if (!petRto.currentOwnerIsQeepmaster()) {
                    ((TextView) v.findViewById(R.id.ownerTextView))
                            .setText(getResources().getString(R.string.friendzoo_current_owner, petRto.currentOwner.username));
                }

                ((TextView) v.findViewById(R.id.usernameTextView)).setText(petRto.user.username);
                ((TextView) v.findViewById(R.id.valueTextView)).setText(NumberFormat.getInstance().format(petRto.price) + " qp");

                ImageView imageView = (ImageView) v.findViewById(R.id.profileImage);
                profileImageLoader.loadProfileImage(getActivity(), imageView, listResultData.data.get(position).user.photoId);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Looks up the item through getItem when clicked, using the position
                        // captured when this view was bound.
                        final FriendZooPetRto petRto = (FriendZooPetRto) getItem(position);
                        showPetDetail(petRto);
                    }
                });
            } else {
                // The empty-card button listener is attached only when a new view is inflated.
                if (v == null) {
                    v = getActivity().getLayoutInflater().inflate(R.layout.friendzoo_card_petshop_empty, parent, false);
                    Button emptyCardButton = (Button) v.findViewById(R.id.empty_card_button);
                    emptyCardButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent petshopPreferencesIntent = new Intent(getActivity(), FriendZooPetShopPreferencesActivity.class);
                            // Launched through the activity with request code 0, so the result
                            // goes to the activity's onActivityResult rather than to this
                            // fragment.
                            getActivity().startActivityForResult(petshopPreferencesIntent, 0);
                        }
                    });
                }
            }

            return v;
        }
    }
}
