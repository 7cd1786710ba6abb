/*
 * Shows a plain alert with a custom layout holding a title and a message, plus a single OK button
 * with no click handler, so dismissal is the only outcome. One factory stores a literal message
 * string; the other stores title and message resource ids. setupDialog prefers the literal
 * message, then falls back to the message resource, and leaves each text view with its layout
 * default when neither is present.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;

/**
 * Simple Alertdialog without any callbacks.
 */
public class AlertDialogFragment extends TitledMessageDialogFragment {

    private final static String DIALOG_MESSAGE = "dialog-message";

    public static AlertDialogFragment newInstance(final String message) {
        final Bundle params = new Bundle();
        // Null or empty messages are not stored, so setupDialog falls through to the resource path
        // and then to the layout default.
        if (!TextUtils.isEmpty(message)) {
            params.putString(DIALOG_MESSAGE, message);
        }

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * A resource id of 0 is treated as absent by setupDialog.
     */
    public static AlertDialogFragment newInstance(int titleResource, int messageResource) {
        final Bundle params = new Bundle();
        params.putInt("dialog-title-resource", titleResource);
        params.putInt("dialog-message-resource", messageResource);

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            final LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated without a parent because the builder attaches it through setView.
            final View dialogView = inflater.inflate(R.layout.fragment_alert_dialog, null);

            builder.setView(dialogView);
            TextView title = dialogView.findViewById(R.id.DialogTitle);
            TextView message = dialogView.findViewById(R.id.DialogMessage);

            String messageString = args.getString(DIALOG_MESSAGE);
            // Example: newInstance(titleRes, msgRes) stores no literal, so getString returns null
            // and the message is loaded from msgRes.
            if (TextUtils.isEmpty(messageString)) {
                int messageResource = args.getInt("dialog-message-resource", 0);
                if (messageResource != 0) {
                    messageString = activity.getString(messageResource);
                }
            }

            if(!TextUtils.isEmpty(messageString)) {
                message.setText(messageString);
            }

            // With the string-only factory no title id is stored, so the default of 0 keeps the
            // layout's own title text.
            int titleResource = args.getInt("dialog-title-resource", 0);
            if (titleResource != 0) {
                title.setText(titleResource);
            }

            // A null listener means the button only dismisses the dialog.
            builder.setPositiveButton(R.string.ok, null);
            return builder.create();
        }
        // Returns null when the fragment is not attached to an activity.
        return null;
    }
}
