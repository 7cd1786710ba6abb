/*
 * Builds a text input alert from keys in the fragment arguments: optional title and hint
 * resources, the initial text, button label resources and a request code. The positive button
 * writes the typed text into the dialog data under DIALOG_RESULT and reports BUTTON_POSITIVE. The
 * negative button reports BUTTON_NEGATIVE with the dialog data unchanged. Both buttons hide the
 * soft keyboard first. Once shown, the dialog no longer cancels on outside touches, focuses the
 * field, styles its buttons and keeps a character counter current as the text changes.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.StaticMethods;

public abstract class TextInputAlertDialogFragment extends AlertResultDialogFragment {

    protected static final String DIALOG_POSITIVE_BUTTON_TEXT_RES = "dialog_positive_button_text_res";
    protected static final String DIALOG_NEGATIVE_BUTTON_TEXT_RES = "dialog_negative_button_text_res";
    protected static final String DIALOG_HINT_TEXT_RES = "dialog_hint_text_res";
    protected static final String DIALOG_TITLE_TEXT_RES = "dialog_title_text_res";
    protected static final String DIALOG_INITIAL_TEXT = "initial-text";

    /**
     * Resource id 0 marks an unset resource. Bundle.getInt returns 0 for a missing key, so an
     * absent key behaves like an explicit NO_RES.
     */
    protected static int NO_RES = 0;

    /**
     * These three views are set in setupDialog and later used by the button listeners and
     * updateCounter, so neither may run before setupDialog has assigned them.
     */
    private TextView titleView;
    private TextView counterView;
    private EditText editText;

    @Override
    protected Dialog setupDialog(final Bundle args) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Get the layout inflater
            LayoutInflater inflater = activity.getLayoutInflater();
            View root = inflater.inflate(R.layout.fragment_dialog_input_text, null);
            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            builder.setView(root);
            titleView = root.findViewById(R.id.input_title);
            counterView = root.findViewById(R.id.input_text_counter);
            editText = root.findViewById(R.id.input_edit_text);
            // A missing initial text gives null, which leaves the field empty and the counter at
            // 0.
            String initialText = args.getString(DIALOG_INITIAL_TEXT);
            editText.setText(initialText);
            // The title and hint keep the layout's own values unless a non-zero resource id was
            // passed.
            if (args.getInt(DIALOG_HINT_TEXT_RES) != NO_RES) {
                editText.setHint(args.getInt(DIALOG_HINT_TEXT_RES));
            }
            if (args.getInt(DIALOG_TITLE_TEXT_RES) != NO_RES) {
                titleView.setText(args.getInt(DIALOG_TITLE_TEXT_RES));
            }
            // Called here once so the counter already includes the initial text before any typing.
            updateCounter();
            // Add action buttons
            final int requestCode = args.getInt(DIALOG_REQUEST_CODE, 0);
            // The positive label falls back to profile_about_me_dialog_save and the negative one
            // to cancel when their keys are absent or 0.
            builder.setPositiveButton(args.getInt(DIALOG_POSITIVE_BUTTON_TEXT_RES) != NO_RES ? args.getInt(DIALOG_POSITIVE_BUTTON_TEXT_RES) : R.string.profile_about_me_dialog_save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            StaticMethods.hideSoftKeyboard(getActivity(), editText);
                            if (mListener != null) {
                                Bundle bundle = getDialogData();
                                // getDialogData can return the arguments bundle itself or the
                                // nested DIALOG_DATA bundle, so the typed text is stored in that
                                // bundle and sent along with it.
                                bundle.putString(DIALOG_RESULT, editText.getText().toString());
                                mListener.onDialogResult(requestCode, DialogInterface.BUTTON_POSITIVE, bundle);
                            }
                        }
                    })
                    .setNegativeButton(args.getInt(DIALOG_NEGATIVE_BUTTON_TEXT_RES) != NO_RES ? args.getInt(DIALOG_NEGATIVE_BUTTON_TEXT_RES) : R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            StaticMethods.hideSoftKeyboard(getActivity(), editText);
                            if (mListener != null)
                                mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                        }
                    });
            final AlertDialog dialog = builder.create();
            // Work that needs the shown dialog, such as fetching its buttons, waits for onShow,
            // because before the dialog is shown getButton can return null.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    //modify button style
                    AlertDialog alertDialog = (AlertDialog) dialogInterface;
                    alertDialog.setCanceledOnTouchOutside(false);
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }

                        @Override
                        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            updateCounter();
                        }
                    });
                    editText.requestFocus();
                    editText.performClick();

                    Button negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    // Button styling is skipped if the fragment has no context by the time the
                    // dialog shows.
                    Context context = getContext();
                    if (context != null) {
                        if (negButton != null) {
                            negButton.setTextAppearance(context, R.style.DialogButtonSecondary);
                        }
                        Button posButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        if (posButton != null) {
                            posButton.setTextAppearance(context, R.style.DialogButtonPrimary);
                        }
                    }
                }
            });
            return dialog;
        }
        return null;
    }

    private void updateCounter() {
        // Passes two format arguments to about_me_text_limit_length_max: the field's current
        // length and the ProfileMaxEditorInput integer resource. With 12 characters typed, those
        // arguments are 12 and that maximum.
        counterView.setText(getString(R.string.about_me_text_limit_length_max, editText.length(), getResources().getInteger(R.integer.ProfileMaxEditorInput)));
    }
}
