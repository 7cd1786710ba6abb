/*
 * Shows an image dialog with a camera icon that explains why photo permission is wanted, offering
 * deny and allow buttons, and reports the choice to the result listener under the fixed
 * REQUEST_CODE_ADD_PROFILE_PHOTO_DIALOG. The arguments are an empty bundle, since the request code
 * is a constant rather than passed in. Cancel and the secondary option both map to
 * BUTTON_NEGATIVE, so the listener only ever sees negative or positive.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

/**
 * Use this dialog to tell user that they need to add a permission
 */
public class AddProfilePhotoDialogFragment extends BaseResultDialogFragment {

    /**
     * Takes no parameters; everything the dialog shows comes from resources.
     */
    public static AddProfilePhotoDialogFragment newInstance() {
        final Bundle params = new Bundle();

        AddProfilePhotoDialogFragment fragment = new AddProfilePhotoDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        // Returns null below when the fragment is detached from its activity.
        if (activity != null) {
            final ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            builder.title(R.string.permission_photo_rationale_title);
            builder.message(R.string.permission_photo_rationale_message);
            builder.icon(R.drawable.ic_dialog_camera);
            // The deny label sits on the cancel button, so denying arrives through onCancel.
            builder.cancelButton(R.string.permission_button_deny);
            builder.positiveButton(R.string.permission_button_allow);

            builder.delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                @Override
                public void onCancel(BaseDialog dialog) {

                    if(mListener != null) {
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_ADD_PROFILE_PHOTO_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                    }
                }

                @Override
                public void onSecondaryOption(BaseDialog dialog) {

                    if(mListener != null) {
                        // Sends the same result as onCancel, so the listener cannot tell the two
                        // paths apart.
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_ADD_PROFILE_PHOTO_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                    }
                }

                @Override
                public void onPrimaryOption(final BaseDialog dialog) {

                    if(mListener != null) {
                        // Positive means the user tapped allow; requesting the permission is up to
                        // the listener.
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_ADD_PROFILE_PHOTO_DIALOG, DialogInterface.BUTTON_POSITIVE, getDialogData());
                    }
                }
            });

            return builder.build();
        }
        return null;
    }
}
