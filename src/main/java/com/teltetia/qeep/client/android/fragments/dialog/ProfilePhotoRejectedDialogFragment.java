/*
 * Shows a guideline-style image dialog telling the user their profile photo was rejected, and
 * reports which of its two buttons was pressed to the result listener. newInstance creates the
 * fragment with an empty argument bundle, and the setupDialog override assembles the dialog
 * through ImageDialogBuilder. Both callbacks report under the same fixed request code and differ
 * only in the result value they pass.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class ProfilePhotoRejectedDialogFragment extends BaseResultDialogFragment {

    /**
     * The bundle stays empty because this dialog takes no parameters; its request code is fixed in
     * the callbacks rather than passed in.
     */
    public static ProfilePhotoRejectedDialogFragment newInstance() {
        Bundle args = new Bundle();

        ProfilePhotoRejectedDialogFragment fragment = new ProfilePhotoRejectedDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected Dialog setupDialog(Bundle args) {
        final FragmentActivity activity = getActivity();
        // An activity is needed as the builder's context. Without one, null is returned instead of
        // a dialog.
        if (activity != null) {
            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            builder.type(BaseDialog.BaseQeepDialogBuilder.DIALOG_GUIDELINE)
                    .delegateTo(new BaseDialog.BaseDialogOptionsInterface() {
                        @Override
                        public void onPrimaryOption(BaseDialog dialog) {
                            // The primary button reports Activity.RESULT_OK. With no listener
                            // registered, the press is dropped.
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_PROFILE_PHOTO_REJECTED_DIALOG, Activity.RESULT_OK, getDialogData());
                            }
                        }

                        @Override
                        public void onSecondaryOption(BaseDialog dialog) {
                            // The secondary button reports DialogInterface.BUTTON_NEUTRAL (-3) as
                            // its result, so the listener can tell it apart from RESULT_OK (-1).
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_PROFILE_PHOTO_REJECTED_DIALOG, DialogInterface.BUTTON_NEUTRAL, getDialogData());
                            }
                        }
                    })
                    .title(R.string.dialog_profile_photo_rejected_title)
                    .message(R.string.dialog_profile_photo_rejected_message)
                    .positiveButton(R.string.dialog_profile_photo_rejected_primary_btn)
                    .secondaryButton(R.string.dialog_profile_photo_rejected_secondary_btn)
                    .cancelButton();

            return builder.build();
        }

        return null;
    }
}
