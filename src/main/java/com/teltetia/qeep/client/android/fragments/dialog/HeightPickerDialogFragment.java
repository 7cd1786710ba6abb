/*
 * Lets the user pick a height from 140 to 220 cm on a wheel and returns the chosen centimetre key
 * for a profile entry. getHeightOptions builds an ordered map from keys such as "175" to display
 * labels. setupDialog turns the map's values into wheel labels and its keys into a parallel array,
 * so a wheel index maps straight to a key. The wheel starts at the entry's selected value, and the
 * positive button sends the key list and the entry to the listener under
 * REQUEST_CODE_PICKER_HEIGHT.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.NumberPicker;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.util.UnitConvertUtils;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.parceler.Parcels;

public class HeightPickerDialogFragment extends AbsPickerDialogFragment {
    /**
     * Both bounds are inclusive, giving 220 - 140 + 1 = 81 options. Wheel index 0 stands for the
     * minimum.
     */
    private final int PROFILE_HEIGHT_MAX_VALUE = 220;
    private final int PROFILE_HEIGHT_MIN_VALUE = 140;
    /**
     * An insertion-ordered map, so keys and labels come back in ascending height order when
     * iterated.
     */
    private LinkedHashMap<String, String> heightOptions;

    public static HeightPickerDialogFragment newInstance(ProfileEntryV2Rto entry) {
        Bundle args = new Bundle();
        args.putParcelable(ENTRY_KEY, Parcels.wrap(entry));

        HeightPickerDialogFragment fragment = new HeightPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle args) {
        heightOptions = getHeightOptions();
        selectedItems = new ArrayList<>();
        Object unwrappedEntry = Parcels.unwrap(args.getParcelable(ENTRY_KEY));
        if (unwrappedEntry instanceof ProfileEntryV2Rto) {
            entry = (ProfileEntryV2Rto) unwrappedEntry;
        }
        // Labels are copied in key order, so heightEntries[i] is the label for key 140 + i.
        Set<String> keySet = heightOptions.keySet();
        String[] heightEntries = new String[keySet.size()];
        int index = 0;
        for (String key : keySet) {
            heightEntries[index++] = heightOptions.get(key);
        }

        Context ctx = getActivity();
        if (ctx != null) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
            // Stays 0, the minimum height, when no value is selected, and only the first selected
            // value counts. A selected key of "175" gives 175 - 140 = 35. Integer.valueOf throws
            // NumberFormatException for a non-numeric key.
            int selected = 0;
            for (int i = 0; i < entry.getValues().size(); i++) {
                if (entry.getValues().get(i).isSelected()) {
                    selected = Integer.valueOf(entry.getValues().get(i).getValueKey()) - PROFILE_HEIGHT_MIN_VALUE;
                    break;
                }
            }

            final String[] finalHeightoptions = keySet.toArray(new String[0]);

            final NumberPicker numberPicker = new NumberPicker(ctx);
            // With state saving disabled, the wheel starts from the position derived from the
            // entry instead of one restored by the view.
            numberPicker.setSaveFromParentEnabled(false);
            numberPicker.setSaveEnabled(false);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(heightEntries.length - 1);
            numberPicker.setValue(selected);
            numberPicker.setDisplayedValues(heightEntries);
            numberPicker.setWrapSelectorWheel(false);
            // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
            // the user scrolls the wheel instead of typing a value.
            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            alertDialogBuilder
                    .setTitle(entry.getExtraTitle())
                    .setView(numberPicker)
                    .setPositiveButton(
                            getString(R.string.height_picker_dlg_positive),
                            (dialogInterface, which) -> {
                                if (mListener != null) {
                                    Bundle result = getDialogData();
                                    // The wheel index selects the key, not the label: index 35
                                    // adds "175". The key is appended to selectedItems, which was
                                    // emptied when the dialog was built.
                                    selectedItems.add(finalHeightoptions[numberPicker.getValue()]);
                                    Parcelable wrappedList = Parcels.wrap(selectedItems);
                                    result.putParcelable(SELECTED_VALUE_KEYS, wrappedList);
                                    result.putParcelable(ENTRY_KEY, Parcels.wrap(entry));
                                    mListener.onDialogResult(RequestCode.REQUEST_CODE_PICKER_HEIGHT, Activity.RESULT_OK, result);
                                }
                            })
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true);

            AlertDialog dialog = alertDialogBuilder.create();

            // Dialog buttons exist only once the dialog is shown, so the negative button is styled
            // here. A null button or a missing context skips the styling.
            dialog.setOnShowListener(dialogInterface -> {
                AlertDialog alert = (AlertDialog) dialogInterface;
                Button secondaryButton = alert.getButton(Dialog.BUTTON_NEGATIVE);
                Context context = getContext();
                if (secondaryButton != null && context != null) {
                    secondaryButton.setTextAppearance(context, R.style.DialogButtonSecondary);
                }
            });

            return dialog;
        }
        return null;
    }

    private LinkedHashMap<String, String> getHeightOptions(){
        LinkedHashMap<String, String> options = new LinkedHashMap<>();
        String lastInfoAboutFeet = null;
        // Each centimetre value gets a label such as "175 cm". The converted feet text is appended
        // in parentheses only when it differs from the previous value's text, so a run of values
        // sharing one feet text shows it once, on the first value.
        for(int i = PROFILE_HEIGHT_MIN_VALUE; i <= PROFILE_HEIGHT_MAX_VALUE; i ++){
            String currentOption = "";
            currentOption += i + " cm";
            String infoAboutFeet = UnitConvertUtils.centimeterToFeet(i);
            // show the feet value only where it changes
            if (!infoAboutFeet.equals(lastInfoAboutFeet)) {
                lastInfoAboutFeet = infoAboutFeet;
                currentOption += " (" + infoAboutFeet + ")";
            }
            options.put(String.valueOf(i), currentOption);
        }
        return options;
    }

}
