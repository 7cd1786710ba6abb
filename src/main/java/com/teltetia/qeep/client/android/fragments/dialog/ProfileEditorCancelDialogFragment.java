/*
 * Shows a confirm dialog worded from the profile-edit-cancel strings, using an AlertDialog with a
 * custom vertical-buttons layout. The builder's negative button reports RESULT_OK and the layout's
 * option_positive button reports BUTTON_NEGATIVE, both under REQUEST_CODE_PROFILE_EDIT_CANCEL. The
 * custom button and the negative button's style are set up in an OnShowListener, after the dialog
 * has created its views.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;

public class ProfileEditorCancelDialogFragment extends BaseResultDialogFragment {

    public static ProfileEditorCancelDialogFragment newInstance() {
        Bundle args = new Bundle();

        ProfileEditorCancelDialogFragment fragment = new ProfileEditorCancelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle arguments) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // This layout supplies the option_positive button that the show listener wires up
            // below.
            builder.setView(R.layout.view_dialog_vertical_buttons);

            builder.setTitle(R.string.profile_edit_cancel_dlg_title);
            builder.setMessage(R.string.profile_edit_cancel_dlg_msg);

            // This button's result is RESULT_OK (-1), the opposite code to the layout button
            // below, which is how the listener tells the two choices apart.
            builder.setNegativeButton(R.string.profile_edit_cancel_dlg_negative, (dialog, which) -> {
                if (mListener != null) {
                    mListener.onDialogResult(RequestCode.REQUEST_CODE_PROFILE_EDIT_CANCEL, Activity.RESULT_OK,
                            getDialogData());
                }
            });

            // Back press may cancel, but outside touches are turned off in the show listener, and
            // a cancel sends no result from this class.
            builder.setCancelable(true);

            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(dlg -> {
                AlertDialog alertDialog = (AlertDialog) dlg;
                alertDialog.setCanceledOnTouchOutside(false);
                // findViewById returns null if the layout has no option_positive, and then that
                // choice gets no text or action.
                final Button button = alertDialog.findViewById(R.id.option_positive);
                if (button != null) {
                    button.setText(R.string.profile_edit_cancel_dlg_positive);
                    button.setOnClickListener(v -> {
                        // A button in a custom layout does not close the dialog by itself the way
                        // builder buttons do, so dismiss() is called first.
                        dismiss();
                        if (mListener != null) {
                            mListener.onDialogResult(RequestCode.REQUEST_CODE_PROFILE_EDIT_CANCEL, DialogInterface.BUTTON_NEGATIVE,
                                    getDialogData());
                        }
                    });
                }

                // Restyles the negative button with DialogButtonSecondary through the
                // Context-taking setTextAppearance, using the button's own context.
                Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (btnNegative != null) {
                    Context context = btnNegative.getContext();
                    if (context != null) {
                        //noinspection deprecation
                        btnNegative.setTextAppearance(context, R.style.DialogButtonSecondary);
                    }
                }
            });

            return dialog;
        }
        return null;
    }

}
