/*
 * Shows the user's own pet card and, when the owner is not the qeepmaster, the current owner's
 * card with gift, profile and remove-me buttons. Each time the view is created, a background task
 * loads the own-pet record into the shared friendZooPetRto field. updateData then renders both
 * cards from that field, and the click handlers also read from it. The host activity, which must
 * be a FriendZooActivity because of the cast in onViewCreated, calls notifyUpdatedPet and
 * notifyRemovedFromFriendZoo to refresh the screen.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooService;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;
import com.teltetia.qeep.client.android.ui.ButtonHelper;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

import java.text.NumberFormat;

public class MyOwnerFragment extends Fragment
{
    private static final Logger LOGGER = new Logger(MyOwnerFragment.class);

    private ProfileImageLoader profileImageLoader;

    private View myCardView;
    private View ownerCardView;
    private View ownerCardFrame;

    private View sendAGiftButton;
    private View visitProfile;

    private View removeMeButton;
    private View removeMeButtonWrapper;

    private View ownerButtonFrame;
    private View noOwnerFrame;

    /**
     * Shared by the load task, updateData, notifyUpdatedPet and the click handlers. It stays null
     * until the first load succeeds, and it is assigned only when getOwnPet returns, so a failed
     * reload keeps the previous record.
     */
    private FriendZooPetRto friendZooPetRto;


    private FriendZooService friendZooService;

    /**
     * Takes no arguments, because the content comes from the service rather than from fragment
     * arguments.
     */
    public static MyOwnerFragment newInstance()
    {
        return new MyOwnerFragment();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The service and image loader are created in onCreate, before onCreateView and
        // onViewCreated use them.
        final RestFactory restFactory = new RestFactory();
        profileImageLoader = new ProfileImageLoader();
        friendZooService = restFactory.getFriendZooServiceInstance();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.friendzoo_fragment_my_owner, container, false);

        myCardView = view.findViewById(R.id.myself_card);
        myCardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openUrl("/im/myProfile");
            }
        });

        ownerCardView = view.findViewById(R.id.owner_card);
        ownerCardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the detail dialog for the owner's own pet record, taken from the last
                // loaded data.
                PetDetailDialogFragment detailDialogFragment = PetDetailDialogFragment.newInstance(friendZooPetRto.currentOwnerAsPet);
                detailDialogFragment.show(getActivity().getSupportFragmentManager(), "pet_detail");
            }
        });

        this.ownerCardFrame = view.findViewById(R.id.owner_card_frame);
        this.sendAGiftButton = view.findViewById(R.id.button_send_a_gift);
        this.visitProfile = view.findViewById(R.id.button_visit_profile);
        this.removeMeButton = view.findViewById(R.id.button_remove_me);
        this.removeMeButtonWrapper = view.findViewById(R.id.button_remove_me_wrapper);

        ButtonHelper.initButton(sendAGiftButton, getActivity().getResources().getString(R.string.send_a_gift), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The owner's uid is sent as the doneeUid query parameter, for example
                // "/im/chooseGiftToDonateView?doneeUid=42".
                openUrl("/im/chooseGiftToDonateView?doneeUid=" + friendZooPetRto.currentOwner.uid);
            }
        }, false);

        ButtonHelper.initButton(visitProfile, getActivity().getResources().getString(R.string.visit_profile_button), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openUrl("/im/viewProfile/" + friendZooPetRto.currentOwner.uid);
            }
        }, false);


        ButtonHelper.initButton(removeMeButton, getActivity().getResources().getString(R.string.friendzoo_my_owner_remove_me), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), RemoveMeActivity.class);
                // Started through the activity with request code 0, so the result is delivered to
                // the activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 0);
            }
        }, false);

        this.ownerButtonFrame = view.findViewById(R.id.owner_button_frame);
        this.noOwnerFrame = view.findViewById(R.id.no_owner_frame);

        return view;
    }

    /**
     * Each path opens in MainActivity with canGoBack set to true. Unlike the first-start screen,
     * the host activity is not finished.
     */
    private void openUrl(String url)
    {
        final Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("canGoBack", true);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ((FriendZooActivity) getActivity()).bringBottomNavigationToFront();

        // Copies the gift button's current height as the profile button's minimum height, so both
        // buttons start the same height.
        visitProfile.setMinimumHeight(sendAGiftButton.getHeight());

        // A new load starts every time the view is created, so returning to this fragment always
        // fetches fresh data.
        new LoadOwnPetAsyncTask().execute();
        AnalyticsHelper.trackActivity(getActivity(), "MyOwnerFragment");
    }

    private class LoadOwnPetAsyncTask extends AsyncTask<Void, Void, FriendZooPetRto>
    {
        protected FriendZooPetRto doInBackground(Void... v)
        {
            try
            {
                // The field itself is assigned on the background thread, so a result is stored
                // even if onPostExecute later drops it.
                friendZooPetRto = friendZooService.getOwnPet();
            }
            catch (Exception ex)
            {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            // After an exception this returns the previously loaded record, or null if nothing has
            // loaded yet.
            return friendZooPetRto;
        }


        protected void onPostExecute(FriendZooPetRto pet)
        {
            super.onPostExecute(pet);
            // Null only when no pet has ever loaded; the views then stay as inflated. A result
            // that arrives after the fragment has lost its activity is dropped too.
            if (pet != null && getActivity() != null)
            {
                updateData();

            }
        }
    }


    private void updateData()
    {

        // Own card shows the pet's value. The owner card below shows its price instead, through
        // the usePrice flag.
        renderPet(myCardView, friendZooPetRto, false);

        // A qeepmaster owner hides both owner frames and shows the no-owner frame. Otherwise the
        // owner card and its buttons are shown.
        if (!friendZooPetRto.currentOwnerIsQeepmaster())
        {
            renderPet(ownerCardView, friendZooPetRto.currentOwnerAsPet, true);
            this.ownerButtonFrame.setVisibility(View.VISIBLE);
            this.ownerCardFrame.setVisibility(View.VISIBLE);
        }
        else
        {
            this.ownerCardFrame.setVisibility(View.GONE);
            this.ownerButtonFrame.setVisibility(View.GONE);
            this.noOwnerFrame.setVisibility(View.VISIBLE);
        }

        if (friendZooPetRto.removed)
        {
            // INVISIBLE keeps the wrapper's layout space, unlike the GONE used for the owner
            // frames, so the rest of the layout does not shift.
            removeMeButtonWrapper.setVisibility(View.INVISIBLE);
        }
        else
        {
            removeMeButtonWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the field of the same name, so everything inside refers to the pet
     * being rendered.
     */
    private void renderPet(View cardView, final FriendZooPetRto friendZooPetRto, boolean usePrice)
    {
        final TextView cardTitle = (TextView) cardView.findViewById(R.id.card_title);
        final TextView cardQpoints = (TextView) cardView.findViewById(R.id.card_qpoints);
        final TextView cardOwner = (TextView) cardView.findViewById(R.id.card_owner);
        cardTitle.setText(friendZooPetRto.user.username);
        // usePrice formats the price truncated to a long, and otherwise the value, with locale
        // grouping, for example 12345 becomes "12,345" in a US locale.
        cardQpoints.setText(getActivity().getString(R.string.friendzoo_prize_info, NumberFormat.getInstance().format(usePrice ? (long) friendZooPetRto.price : friendZooPetRto.value)));
        // The owner line is blank when the rendered pet belongs to the qeepmaster.
        if (friendZooPetRto.currentOwnerIsQeepmaster())
            cardOwner.setText("");
        else
            cardOwner.setText(getActivity().getString(R.string.friendzoo_current_owner, friendZooPetRto.currentOwner.username));


        final ImageView profileImage = (ImageView) cardView.findViewById(R.id.card_profile_image);
        // Caps the image at the card's current height, which only has an effect once the card has
        // been laid out.
        profileImage.setMaxHeight(cardView.getHeight());
        profileImageLoader.loadProfileImage(getActivity(), profileImage, friendZooPetRto.user.photoId);
    }

    /**
     * Only a Bought event for the pet whose uid matches the current owner's updates the screen.
     * The owner record is replaced in place and both cards are redrawn without a network call,
     * which requires that a pet has already loaded.
     */
    public void notifyUpdatedPet(PetStatusListener.Status status, FriendZooPetRto petRto)
    {
        if (status == PetStatusListener.Status.Bought && petRto.user.uid.equals(friendZooPetRto.currentOwner.uid))
        {
            friendZooPetRto.currentOwnerAsPet = petRto;
            updateData();
        }
    }

    public void notifyRemovedFromFriendZoo()
    {
        // A removal needs a full reload, because the own-pet record itself has changed on the
        // server.
        new LoadOwnPetAsyncTask().execute();
    }

}
