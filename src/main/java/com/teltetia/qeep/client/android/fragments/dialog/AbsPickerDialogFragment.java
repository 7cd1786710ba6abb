/*
 * Holds shared state for picker dialogs: argument key names, the profile entry being picked for,
 * and the selected value keys, which subclasses fill and use. It adds no behaviour of its own to
 * BaseResultDialogFragment.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;

import java.util.List;

/**
 * An abstract DialogFragment providing an extra abstracted layer for picker dialogs.
 */
public abstract class AbsPickerDialogFragment extends BaseResultDialogFragment {

    public static String ENTRY_KEY = "entry-key";
    public static String SELECTED_VALUE_KEYS = "selected-value-keys";
    protected ProfileEntryV2Rto entry;
    protected List<String> selectedItems;
}
