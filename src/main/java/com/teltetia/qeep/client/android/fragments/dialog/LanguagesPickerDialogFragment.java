/*
 * Shows the entry's values as a multi-choice list, pre-checks those marked selected, and keeps the
 * inherited selectedItems list of value keys in step with each tap. On OK it hands those keys plus
 * the entry to mListener under REQUEST_CODE_PICKER_LANGUAGES. newInstance stores the entry in the
 * arguments through Parceler, and setupDialog rebuilds both the entry and the list from those
 * arguments each time the dialog is built.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * This DialogFragment implementation displays a list of all languages, preselects the profile's
 * languages and returns all selected items via the DialogCallback
 **/
public class LanguagesPickerDialogFragment extends AbsPickerDialogFragment {

    /**
     * The entry is wrapped with Parcels.wrap so it can go into the Bundle as a Parcelable;
     * setupDialog unwraps it under the same ENTRY_KEY.
     */
    public static LanguagesPickerDialogFragment newInstance(ProfileEntryV2Rto entry) {
        Bundle args = new Bundle();
        args.putParcelable(ENTRY_KEY, Parcels.wrap(entry));

        LanguagesPickerDialogFragment fragment = new LanguagesPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle args) {
        // The list starts empty and the loop below refills it from isSelected, so rebuilding the
        // dialog does not duplicate keys.
        selectedItems = new ArrayList<>();
        Parcelable wrappedEntry = args.getParcelable(ENTRY_KEY);
        Object unwrappedEntry = Parcels.unwrap(wrappedEntry);
        if(unwrappedEntry instanceof ProfileEntryV2Rto) {
            entry = (ProfileEntryV2Rto) unwrappedEntry;
        }

        // Index i in both arrays matches index i in entry.getValues(), which is what lets the
        // click listener map "which" back to a value key. Example: values [A selected, B not, C
        // selected] give checked [true, false, true] and selectedItems [keyA, keyC].
        List<ProfileValueV2Rto> profileValuesV2 = entry.getValues();
        String[] listItems = new String[profileValuesV2.size()];
        boolean[] checked = new boolean[profileValuesV2.size()];
        for(int i = 0; i < profileValuesV2.size(); i++) {
            ProfileValueV2Rto profileValueV2 = profileValuesV2.get(i);
            listItems[i] = profileValueV2.getValueText();
            checked[i] = profileValueV2.isSelected();
            if (profileValueV2.isSelected()) selectedItems.add(profileValueV2.getValueKey());
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
            alertDialogBuilder.setTitle(entry.getExtraTitle()).setMultiChoiceItems(listItems, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // In that example, tapping B adds keyB and unchecking A removes keyA, leaving
                    // [keyC, keyB]; the order follows the taps, not the list.
                    if (isChecked) selectedItems.add(entry.getValues().get(which).getValueKey());
                    else selectedItems.remove(entry.getValues().get(which).getValueKey());
                }
            })

                    // Set the action buttons
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Without a listener the tap only closes the dialog and nothing is
                            // returned.
                            if (mListener != null) {
                                Bundle data = getDialogData();
                                Parcelable wrappedSelected = Parcels.wrap(selectedItems);
                                data.putParcelable(SELECTED_VALUE_KEYS, wrappedSelected);
                                // The entry goes back with the keys, so the receiver gets both the
                                // selection and the entry it came from.
                                data.putParcelable(ENTRY_KEY, Parcels.wrap(entry));
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_PICKER_LANGUAGES, Activity.RESULT_OK, data);
                            }
                        }
                    });
            return alertDialogBuilder
                    .setCancelable(true)
                    .create();
        }
        // With no activity the builder has no context, so no dialog is created.
        return null;
    }
}
