/*
 * Shows the owner's actions for one pet: protect it, put it on sale, or return it to the wild. The
 * pet comes from the arguments written by newInstance, so the fragment must be built through it.
 * It must also sit inside a PetDetailDialogFragment, because every confirmed action is forwarded
 * there by casting getParentFragment(). Each action button opens a confirmation dialog through
 * askForAction, and only the dialog's positive button calls the parent; Cancel just closes the
 * dialog. While the pet is still protected, onCreateView hides the protect button and shows a
 * remaining-days text instead.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.ui.ButtonHelper;
import com.teltetia.qeep.client.android.utils.BundleKey;
import com.teltetia.qeep.client.android.utils.Registry;

import java.text.NumberFormat;
import java.util.Locale;

public class PetDetailOwnerActionFragment extends Fragment {

    private View protectPetButton;
    /**
     * Read from the arguments in onCreateView; the click handlers later read the pet user's
     * username from it for the dialog texts.
     */
    private FriendZooPetRto friendZooPetRto;
    private View putOnSaleButton;
    private View returnToWildButton;

    /**
     * Stores the pet as a Serializable under the BundleKey.friendZooPetRto name, the same key
     * onCreateView reads back, so the pet survives the framework re-creating the fragment from its
     * arguments.
     */
    public static PetDetailOwnerActionFragment newInstance(FriendZooPetRto friendZooPetRto) {
        PetDetailOwnerActionFragment actionDialogFragment = new PetDetailOwnerActionFragment();
        Bundle args = new Bundle();
        args.putSerializable(BundleKey.friendZooPetRto.name(), friendZooPetRto);
        actionDialogFragment.setArguments(args);
        return actionDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        friendZooPetRto = (FriendZooPetRto) getArguments().getSerializable(BundleKey.friendZooPetRto.name());

        View view = inflater.inflate(R.layout.friendzoo_fragment_petdetail_owneraction, container, false);

        // A pet with protection days left can't be protected again here, so the button is hidden
        // and the info text shown. Example: 3 days left gives the X-days text filled with 3, 1 day
        // gives the one-day text, and 0 or less leaves the layout as inflated.
        if (friendZooPetRto.protectionDaysLeft > 0) {
            view.findViewById(R.id.protectpet_button).setVisibility(View.GONE);

            TextView protectPetInfo = (TextView) view.findViewById(R.id.protectpet_info);
            protectPetInfo.setVisibility(View.VISIBLE);
            if (friendZooPetRto.protectionDaysLeft > 1) {
                protectPetInfo.setText(getActivity().getResources().getString(R.string.friendzoo_info_ownpetprotectedXDays, friendZooPetRto.protectionDaysLeft));
            } else {
                protectPetInfo.setText(R.string.friendzoo_info_ownpetprotectedOneDay);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        putOnSaleButton = view.findViewById(R.id.putonsale_button);
        returnToWildButton = view.findViewById(R.id.returntowild_button);
        protectPetButton = view.findViewById(R.id.protectpet_button);

        // Price and duration come from Registry, falling back to 0.99 and 3; a stored value that
        // is not a number makes the parse throw here, before any button is wired.
        final double petProtectionValue = Double.parseDouble(Registry.get().get("socialgames-friendzoo-protection-price", "0.99"));
        final int protectionDays = Integer.parseInt(Registry.get().get("socialgames-friendzoo-protection-days", "3"));
        ButtonHelper.initButton(protectPetButton,
                getActivity().getResources().getString(R.string.friendzoo_protectpet_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The price is formatted as currency for the de/US locale, whose country
                        // part picks the currency; the message gets the pet user's name and the
                        // protection length in days.
                        String title = getActivity().getResources().getString(R.string.friendzoo_protectpet_title,
                                NumberFormat.getCurrencyInstance(new Locale("de", "US")).format(petProtectionValue));
                        String message = getActivity().getResources().getString(R.string.friendzoo_protectpet_message,
                                friendZooPetRto.user.username, protectionDays);

                        askForAction(title,
                                message,
                                R.string.friendzoo_protectpet_button,
                                view,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        ((PetDetailDialogFragment) getParentFragment()).clickedProtectButton(view);
                                    }
                                });
                    }
                }, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);

        // Kept as a standalone listener because it may be attached to either of two controls.
        View.OnClickListener returnToWildAction = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String message = getActivity().getResources().getString(R.string.friendzoo_returntowild_message);

                askForAction(null,
                        message,
                        R.string.friendzoo_returntowild_button,
                        view,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ((PetDetailDialogFragment) getParentFragment()).clickedReturnToWildButton(view);
                            }
                        });
            }
        };
        // The layout may lack the return-to-wild button; then the parent dialog shows its own
        // image button wired to the same confirming listener.
        if (returnToWildButton != null) {
            ButtonHelper.initButton(returnToWildButton,
                    getActivity().getResources().getString(R.string.friendzoo_returntowild_button),
                    returnToWildAction,
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
        } else {
            ((PetDetailDialogFragment) getParentFragment()).showReturnToWildImageButton(returnToWildAction);
        }

        ButtonHelper.initButton(putOnSaleButton,
                getActivity().getResources().getString(R.string.friendzoo_putonsale_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        String message = getActivity().getResources().getString(R.string.friendzoo_putonsale_message,
                                friendZooPetRto.user.username);

                        askForAction(null,
                                message,
                                R.string.friendzoo_putonsale_button,
                                view,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        ((PetDetailDialogFragment) getParentFragment()).clickedPutOnSaleButton(view);
                                    }
                                });
                    }
                }, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
    }


    /**
     * The title is optional and skipped when null, as for return-to-wild and put-on-sale. The
     * positive label is a string resource id, and the Cancel button only dismisses, so nothing is
     * forwarded unless the user confirms.
     */
    private void askForAction(String title, String message, int possitiveButtonId,
                              final View view, DialogInterface.OnClickListener onClick) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (title != null) {
            builder.setTitle(title);
        }
        Dialog dialog = builder.setMessage(message)
                .setPositiveButton(possitiveButtonId, onClick)
                .setNegativeButton(R.string.cancel_cmd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }
}
