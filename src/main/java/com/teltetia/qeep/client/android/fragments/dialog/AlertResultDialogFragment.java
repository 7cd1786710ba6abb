/*
 * Builds a platform AlertDialog from resource ids and reports the single button press to the
 * result listener together with the caller's request code. newInstance stores the title, message
 * and button resource ids, the request code and an optional data bundle in the arguments.
 * setupDialog uses a literal message first and a message resource second, sets the title only when
 * its id is nonzero, and defaults the button label to R.string.ok.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;

/**
 * Simple AlertDialog with a given result-id and optional data.
 */
public class AlertResultDialogFragment extends BaseResultDialogFragment {

    /**
     * DIALOG_MESSAGE is only read in this class; newInstance writes the three resource keys.
     */
    protected final static String DIALOG_TITLE_RES = "dialog-title-resource";
    protected final static String DIALOG_MESSAGE = "dialog-message";
    protected final static String DIALOG_MESSAGE_RES = "dialog-message-resource";
    protected final static String DIALOG_BUTTON_RES = "dialog-button-resource";

    /**
     * dialogData is stored as given under "dialog-data" and may be null.
     */
    public static AlertResultDialogFragment newInstance(final int requestCode, int titleResource, int messageResource, int buttonResource, final Bundle dialogData) {
        final Bundle params = new Bundle();
        params.putInt(DIALOG_TITLE_RES, titleResource);
        params.putInt(DIALOG_MESSAGE_RES, messageResource);
        params.putInt(DIALOG_BUTTON_RES, buttonResource);
        params.putInt("dialog-data-request-code", requestCode);
        params.putBundle("dialog-data", dialogData);

        AlertResultDialogFragment fragment = new AlertResultDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // MESSAGE
            String message = args.getString(DIALOG_MESSAGE);
            // newInstance never stores a literal message, so this fallback is the normal path; a
            // message id of 0 leaves the dialog without a message.
            if (TextUtils.isEmpty(message)) {
                int messageResource = args.getInt(DIALOG_MESSAGE_RES, 0);
                if (messageResource != 0) {
                    message = activity.getString(messageResource);
                }
            }

            if(!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }

            // TITLE
            int titleResource = args.getInt(DIALOG_TITLE_RES, 0);
            // A title id of 0 leaves the dialog without a title.
            if (titleResource != 0) {
                builder.setTitle(titleResource);
            }

            //BUTTONS
            int buttonResource = args.getInt(DIALOG_BUTTON_RES, R.string.ok);
            final int requestCode = args.getInt("dialog-data-request-code", 0);
            // The R.string.ok default applies only when the key is missing; newInstance always
            // writes it, so callers must pass a real string id.
            builder.setPositiveButton(buttonResource, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Only the positive button is wired, so a back press or an outside-touch
                    // dismissal produces no callback from this class.
                    if(mListener != null) {
                        mListener.onDialogResult(requestCode, DialogInterface.BUTTON_POSITIVE, getDialogData());
                    }
                }
            });

            return builder.create();
        }
        // Returns null when the fragment is detached from its activity.
        return null;
    }
}
