/*
 * Shows a plain dialog with an optional title and message, each given as a string resource id, and
 * a single positive button.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.fragments.dialog.base.BaseDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class TitledMessageDialogFragment extends BaseDialogFragment {
    protected static final String DIALOG_MESSAGE_RES = "dialog-message-resource";
    protected static final String DIALOG_TITLE_RES = "dialog-title-resource";

    public TitledMessageDialogFragment() {
    }

    /**
     * Passing 0 for the title or message leaves that part out of the dialog.
     */
    public static TitledMessageDialogFragment newInstance(final int title, final int message) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_TITLE_RES, title);
        args.putInt(DIALOG_MESSAGE_RES, message);
        TitledMessageDialogFragment fragment = new TitledMessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle args) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            // Each resource is applied only when it is non-zero, so a missing key, read with the
            // default 0, is skipped as well.
            int strRes = args.getInt(DIALOG_MESSAGE_RES, 0);
            if (strRes != 0) {
                builder.message(strRes);
            }
            strRes = args.getInt(DIALOG_TITLE_RES, 0);
            if (strRes != 0) {
                builder.title(strRes);
            }
            builder.positiveButton();
            return builder.build();
        }
        // With no activity no dialog is built, and null goes back to onCreateDialog.
        return null;
    }
}
