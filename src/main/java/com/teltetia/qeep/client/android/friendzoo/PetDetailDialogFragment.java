/*
 * A dialog showing one friend-zoo pet, its owner and its value or price, with a swappable action
 * pane and background calls to the zoo service. onViewCreated wires the views and then installs
 * either the owner pane or the buy pane as a child fragment, depending on whether the signed-in
 * user owns the pet. The panes call back into the clicked* methods, each of which starts an
 * ActionAsyncTask that calls the service off the main thread. onPostExecute then replaces the
 * shown pet, swaps the pane and notifies a PetStatusListener activity, or maps the returned error
 * type to an alert, a redirect or a price refresh. The pet field is the state shared by all these
 * steps.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestErrorException;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooOwnZooService;
import com.teltetia.qeep.client.android.rest.model.ErrorRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.BundleKey;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;

import java.text.NumberFormat;

/**
 * Pet detail
 */
public class PetDetailDialogFragment extends DialogFragment {
    private static final Logger LOGGER = new Logger(PetDetailDialogFragment.class);

    /**
     * Set from the arguments in onCreateView, replaced by the service's result after a successful
     * action, and patched in place when the server reports a changed price.
     */
    private FriendZooPetRto friendZooPetRto;

    /**
     * One service instance per dialog, created in the constructor so it is ready before any action
     * runs.
     */
    private FriendZooOwnZooService friendZooOwnZooService;
    private TextView ownerTextView;
    private TextView usernameTextView;
    private TextView valueTextView;

    // Action buttons
    private View buyButton;
    /**
     * Hidden until showReturnToWildImageButton is called with the listener to use.
     */
    private ImageButton returnToWildButton;

    private View petDetailFrame;

    /**
     * The pane currently in the placeholder; null until the first updateActionFragment call, which
     * is how that method tells a first install from a swap.
     */
    private Fragment actionFragment;


    public static PetDetailDialogFragment newInstance(FriendZooPetRto friendZooPetRto) {
        PetDetailDialogFragment f = new PetDetailDialogFragment();

        // Supply values as an arguments.
        Bundle args = new Bundle();
        args.putSerializable(BundleKey.friendZooPetRto.name(), friendZooPetRto);
        f.setArguments(args);

        return f;
    }

    /**
     * Runs for every instance, including ones the system recreates, so the service never depends
     * on arguments.
     */
    public PetDetailDialogFragment() {
        RestFactory restFactory = new RestFactory();
        friendZooOwnZooService = restFactory.getFriendZooOwnZooServiceInstance();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // use the default dialog animation
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        friendZooPetRto = (FriendZooPetRto) getArguments().getSerializable(BundleKey.friendZooPetRto.name());

        // Requested here because the returned view is only set as the dialog's content afterwards,
        // and window features can't be requested once content exists.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.friendzoo_dialogfragment_petdetail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // attach profile image
        ImageView petImageView = (ImageView) view.findViewById(R.id.petImageView);
        ProfileImageLoader profileImageLoader = new ProfileImageLoader();
        // The pet image and the username open the pet user's profile, while the owner line opens
        // the current owner's profile.
        profileImageLoader.loadProfileImage(getActivity(), petImageView, friendZooPetRto.user.photoId);
        petImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedVisitProfile(view, friendZooPetRto.user.uid);
            }
        });

        // attach owner
        ownerTextView = (TextView) view.findViewById(R.id.ownerTextView);
        ownerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedVisitProfile(view, friendZooPetRto.currentOwner.uid);
            }
        });
        // attach username
        usernameTextView = (TextView) view.findViewById(R.id.usernameTextView);
        usernameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedVisitProfile(view, friendZooPetRto.user.uid);
            }
        });

        // attach value label
        valueTextView = (TextView) view.findViewById(R.id.valueTextView);

        // attach pet data
        displayPetData();

        // attach close button
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // setup return to wild button
        returnToWildButton = (ImageButton) view.findViewById(R.id.returntowild_button);

        // get surrounding frame for animation
        petDetailFrame = view.findViewById(R.id.petdetail_frame);

        // update action fragment
        updateActionFragment();

        // track
        AnalyticsHelper.trackActivity(getActivity(), "PetDetailDialogFragment");
    }

    /**
     * Resets the value color to grey first, which clears the red set after a price change once the
     * data is redrawn. The owner line uses INVISIBLE rather than GONE so the layout keeps its
     * space when the owner is the Qeepmaster. An owner sees the pet's value, anyone else its
     * price, both in the same prize string.
     */
    public void displayPetData() {
        valueTextView.setTextColor(getResources().getColor(R.color.bel_grey_text));

        if (!friendZooPetRto.currentOwnerIsQeepmaster()) {
            ownerTextView.setText(getResources().getString(R.string.friendzoo_current_owner, friendZooPetRto.currentOwner.username));
            ownerTextView.setVisibility(View.VISIBLE);
        } else {
            ownerTextView.setVisibility(View.INVISIBLE);
        }
        usernameTextView.setText(friendZooPetRto.user.username);

        if (isCurrentUserOwnerOfPet()) {
            // displaying the value for the pet owner
            valueTextView.setText(getResources().getString(R.string.friendzoo_prize_info, NumberFormat.getInstance().format(friendZooPetRto.value)));
        } else {
            // display price for non-owner
            valueTextView.setText(getResources().getString(R.string.friendzoo_prize_info, NumberFormat.getInstance().format(friendZooPetRto.price)));
        }
    }

    private boolean isCurrentUserOwnerOfPet() {
        UserIdent ownIdent = Registry.get().getOwnUserIdent();
        // Compares the registry's own identity with the current owner's uid, so the result changes
        // after a successful buy replaces the pet.
        return ownIdent.equals(friendZooPetRto.currentOwner.uid);
    }


    /**
     * Called from outside this class, for example by an action pane, after onViewCreated has found
     * the button.
     */
    public void showReturnToWildImageButton(View.OnClickListener actionListener) {
        returnToWildButton.setOnClickListener(actionListener);
        returnToWildButton.setVisibility(View.VISIBLE);
    }

    /**
     * A new pane is built on each call, owner pane or buy pane. The first time it simply fills the
     * placeholder; later it fades the old pane out while removing it. commitAllowingStateLoss lets
     * the swap run after state is saved, and any IllegalStateException from the fragment manager
     * is logged instead of crashing.
     */
    private void updateActionFragment() {
        try {
            if (isCurrentUserOwnerOfPet()) {
                PetDetailOwnerActionFragment actionFragment = PetDetailOwnerActionFragment.newInstance(friendZooPetRto);
                if (this.actionFragment == null) {
                    // no fragment was initialized yet
                    getChildFragmentManager().beginTransaction().replace(R.id.petDetailActionPlaceholder, actionFragment).commitAllowingStateLoss();
                } else {
                    // replace old fragment
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).remove(this.actionFragment).replace(R.id.petDetailActionPlaceholder, actionFragment, null).commitAllowingStateLoss();
                }
                this.actionFragment = actionFragment;
            } else {
                PetDetailBuyActionFragment actionFragment = PetDetailBuyActionFragment.newInstance(friendZooPetRto);
                if (this.actionFragment == null) {
                    // no fragment was initialized yet
                    getChildFragmentManager().beginTransaction().replace(R.id.petDetailActionPlaceholder, actionFragment).commitAllowingStateLoss();
                } else {
                    // replace old fragment
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).remove(this.actionFragment).replace(R.id.petDetailActionPlaceholder, actionFragment, null).commitAllowingStateLoss();
                }
                this.actionFragment = actionFragment;
            }
        } catch (IllegalStateException ex) {
            LOGGER.warn("exception in updateActionFragment: " + ex.getMessage(), ex);
        }
    }

    public void clickedBuyButton(View buyButton) {
        // disable buy button
        this.buyButton = buyButton;
        buyButton.setEnabled(false);

        // start action
        new ActionAsyncTask().execute(Action.Buy);
    }

    public void clickedReturnToWildButton(View returnToWildButton) {
        // start action
        new ActionAsyncTask().execute(Action.ReturnToWild);
    }

    public void clickedPutOnSaleButton(View putOnSaleButton) {
        // start action
        new ActionAsyncTask().execute(Action.PutOnSale);
    }

    public void clickedProtectButton(View protectButton) {
        // start action
        new ActionAsyncTask().execute(Action.Protect);
    }

    /**
     * Example: an ident of 42 opens MainActivity with the url "/im/viewProfile/42", and canGoBack
     * lets the user return to this screen.
     */
    public void clickedVisitProfile(View visitProfileButton, UserIdent userIdent) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("url", "/im/viewProfile/" + String.valueOf(userIdent.getIdent()));
        intent.putExtra("canGoBack", true);
        startActivity(intent);
    }

    public void shake() {
        Animation shake = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.shake);
        petDetailFrame.startAnimation(shake);
    }

    /**
     * The title is optional; the single OK button only closes the alert.
     */
    private void showActionAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (title != null) {
            builder.setTitle(title);
        }

        Dialog dialog = builder.setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    /**
     * doInBackground runs on a worker thread and reads only the first action passed to execute. It
     * turns every outcome into a TaskResult instead of throwing. A RestErrorException keeps the
     * server's ErrorRto, while any other exception leaves error null, which onPostExecute treats
     * as a general error.
     */
    private class ActionAsyncTask extends AsyncTask<Action, Void, TaskResult> {
        @Override
        protected TaskResult doInBackground(Action... params) {
            FriendZooPetRto newPet = null;
            Action action = params[0];
            TaskResult result;
            try {
                UserIdent petIdent = friendZooPetRto.user.uid;
                if (action == Action.Buy) {
                    newPet = friendZooOwnZooService.buyPet(petIdent, friendZooPetRto.price);
                } else if (action == Action.PutOnSale) {
                    newPet = friendZooOwnZooService.putOnSale(petIdent);
                } else if (action == Action.ReturnToWild) {
                    friendZooOwnZooService.deletePet(petIdent);
                    // Returning to the wild yields no new pet here, so the current pet is kept for
                    // the listener notification.
                    newPet = friendZooPetRto;
                } else if (action == Action.Protect) {
                    newPet = friendZooOwnZooService.protect(petIdent);
                }
                result = TaskResult.forStatus(true);
                result.petRto = newPet;
            } catch (RestErrorException rep) {
                result = TaskResult.forStatus(false);
                result.error = rep.getErrorRto();
            } catch (Exception ex) {
                result = TaskResult.forStatus(false);
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            // Set on every path so onPostExecute can choose the message or redirect by action even
            // on failure.
            result.action = action;
            return result;
        }

        @Override
        protected void onPostExecute(TaskResult taskResult) {
            super.onPostExecute(taskResult);

            // Re-enabled before any other check, so the button works again whether the task
            // succeeded, failed or the dialog was detached.
            if (buyButton != null) {
                // reenable button
                buyButton.setEnabled(true);
            }

            Activity activity = getActivity();
            // A null activity means the fragment is no longer attached, so no UI is touched.
            if (activity != null) {
                try {
                    if (taskResult.success) {
                        if (taskResult.action == Action.ReturnToWild) {
                            // close
                            dismiss();
                        } else {
                            // adapt pet details
                            friendZooPetRto = taskResult.petRto;
                            updateActionFragment();
                            displayPetData();
                        }
                        // For ReturnToWild the pet passed on is the one held before deletion.
                        if (activity instanceof PetStatusListener) {
                            switch (taskResult.action) {
                                case Buy:
                                    ((PetStatusListener) activity).notifyUpdatedPet(PetStatusListener.Status.Bought, friendZooPetRto);
                                    break;
                                case ReturnToWild:
                                    ((PetStatusListener) activity).notifyUpdatedPet(PetStatusListener.Status.ReturnedToWild, friendZooPetRto);
                                    break;
                                case PutOnSale:
                                    ((PetStatusListener) activity).notifyUpdatedPet(PetStatusListener.Status.PutOnSale, friendZooPetRto);
                                    break;
                                case Protect:
                                    ((PetStatusListener) activity).notifyUpdatedPet(PetStatusListener.Status.Protected, friendZooPetRto);
                                    break;
                            }
                        }

                    } else {
                        // The error-type checks come before the action-based fallbacks, so a known
                        // type always wins over the generic message for its action.
                        if (taskResult.error != null) {
                            ErrorRto errorRto = taskResult.error;
                            if ("FriendZooBuyingFailedPetProtectedException".equals(errorRto.type)) {
                                // Falls back to the configured protection length, defaulting to
                                // "3", when the pet reports no days left. Example:
                                // protectionDaysLeft 5 shows five days, 1 shows the one-day
                                // message, and 0 shows the configured value.
                                int protectionDays = Integer.parseInt(Registry.get().get("socialgames-friendzoo-protection-days", "3"));
                                String message = activity.getResources().getString(R.string.friendzoo_alert_PetIsProtectedForXDays, protectionDays);
                                if (friendZooPetRto.protectionDaysLeft > 1) {
                                    // show days left
                                    message = activity.getResources().getString(R.string.friendzoo_alert_PetIsProtectedForXDays, friendZooPetRto.protectionDaysLeft);
                                } else if (friendZooPetRto.protectionDaysLeft == 1) {
                                    message = activity.getResources().getString(R.string.friendzoo_alert_PetIsProtectedForOneDay);
                                }
                                showActionAlert(activity.getResources().getString(R.string.friendzoo_alert_title), message);
                            } else if ("FriendZooNotEnoughQpointsException".equals(errorRto.type)) {
                                // redirect to book Qpoints page
                                Intent redirectIntent = new Intent(activity, MainActivity.class);
                                // After payment the web flow returns to the friend zoo main view.
                                redirectIntent.putExtra("url", "/im/addFundsBeginProcess?forceQpoints=true&paymentSuccessExitUrl=/im/friendZooMainView");
                                redirectIntent.putExtra("canGoBack", true);
                                activity.startActivity(redirectIntent);
                            } else if ("FriendZooBuyingFailedException".equals(errorRto.type) && taskResult.action == Action.Protect) {
                                // redirect to add funds
                                Intent redirectIntent = new Intent(activity, MainActivity.class);
                                redirectIntent.putExtra("url", "/im/addFundsBeginProcess");
                                redirectIntent.putExtra("canGoBack", true);
                                activity.startActivity(redirectIntent);
                            } else if ("FriendZooPriceChangedException".equals(errorRto.type)) {
                                // adapt view
                                friendZooPetRto.price = errorRto.ex.changedPrice;
                                displayPetData();
                                valueTextView.setTextColor(Color.RED);
                                shake();
                            } else if (taskResult.action == Action.PutOnSale || taskResult.action == Action.Protect || taskResult.action == Action.ReturnToWild) {
                                // show error
                                showActionAlert(activity.getResources().getString(R.string.friendzoo_alert_title), activity.getResources().getString(R.string.friendzoo_alert_YouNoLongerOwner));
                            } else if (taskResult.action == Action.Buy) {
                                // show error
                                showActionAlert(activity.getResources().getString(R.string.friendzoo_alert_title), activity.getResources().getString(R.string.friendzoo_alert_error_buying_pet));
                            }

                        } else {
                            // general error
                            if (taskResult.action == Action.Buy) {
                                // show error
                                showActionAlert(activity.getResources().getString(R.string.friendzoo_alert_title), activity.getResources().getString(R.string.friendzoo_alert_error_buying_pet));
                            }
                        }
                    }
                } catch (IllegalStateException ex) {
                    LOGGER.warn("exception in updateActionFragment: " + ex.getMessage(), ex);
                }
            }
        }
    }


    /**
     * Filled in doInBackground: success comes from forStatus, then petRto on success or error on a
     * REST failure, and action on every path.
     */
    private static class TaskResult {
        private boolean success;
        private ErrorRto error;
        private FriendZooPetRto petRto;
        private Action action;

        private static TaskResult forStatus(boolean success) {
            TaskResult result = new TaskResult();
            result.success = success;
            return result;
        }
    }

    private enum Action {
        Buy,
        ReturnToWild,
        PutOnSale,
        Protect
    }
}
