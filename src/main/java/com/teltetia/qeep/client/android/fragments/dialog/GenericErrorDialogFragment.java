/*
 * Shows an error dialog with a fixed title, the optional message passed to newInstance and a
 * single default positive button; it reports no result to any listener.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class GenericErrorDialogFragment extends BaseDialogFragment {

    private static final String DIALOG_MESSAGE = "dialog-message";

    public static GenericErrorDialogFragment newInstance(final String message) {
        Bundle args = new Bundle();
        args.putString(DIALOG_MESSAGE, message);

        GenericErrorDialogFragment fragment = new GenericErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle args) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            builder.title(R.string.unknown_error_title);
            String message = args.getString(DIALOG_MESSAGE);
            // A null or empty message leaves the dialog with only its title and button.
            if (!TextUtils.isEmpty(message)) {
                builder.message(message);
            }
            builder.positiveButton();
            return builder.build();
        }
        return null;
    }
}
