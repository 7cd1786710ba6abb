/*
 * Sorts DialogFragments by descending QueueableDialog priority so higher-priority dialogs come
 * first; any pair where either is not a QueueableDialog compares as equal.
 */
package com.teltetia.qeep.client.android.utils.comparator;

import androidx.fragment.app.DialogFragment;

import com.teltetia.qeep.client.android.interfaces.QueueableDialog;

import java.util.Comparator;

public class DialogPriorityComparator implements Comparator<DialogFragment> {

    @Override
    public int compare(DialogFragment dialogFragment1, DialogFragment dialogFragment2) {
        if ((dialogFragment1 instanceof QueueableDialog) && (dialogFragment2 instanceof  QueueableDialog)) {
            // Priorities 5 and 2 give 2 - 5 = -3, so the priority-5 dialog sorts ahead.
            return ((QueueableDialog) dialogFragment2).getPriority() - ((QueueableDialog) dialogFragment1).getPriority();
        }
        return 0;
    }
}
