/*
 * Shows an image dialog built around one user: the user's thumbnail, a title formatted with the
 * user's name, a message, a primary button and a labelled cancel button. The user travels in the
 * arguments, wrapped by Parceler, together with a request code chosen by the caller. The primary
 * button reports RESULT_OK and a cancel reports BUTTON_NEGATIVE, both under that code, while the
 * secondary option sends nothing.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

import org.parceler.Parcels;

public class NotificationDisabledDialogFragment extends BaseResultDialogFragment {

    /**
     * This argument key holds the Parceler-wrapped UserRto.
     */
    private static final String DIALOG_USER_DATA = "dialog-user-data";

    public static NotificationDisabledDialogFragment newInstance(final int requestCode, final UserRto userRto) {
        Bundle args = new Bundle();
        args.putInt("dialog-data-request-code", requestCode);
        args.putParcelable(DIALOG_USER_DATA, Parcels.wrap(userRto));

        NotificationDisabledDialogFragment fragment = new NotificationDisabledDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle arguments) {
        FragmentActivity activity = getActivity();
        Parcelable wrappedUser = arguments.getParcelable(DIALOG_USER_DATA);
        // The instanceof check below is false for null or for any value that is not a UserRto, and
        // then no dialog is built.
        Object unwrappedUser = Parcels.unwrap(wrappedUser);

        if (activity != null && unwrappedUser instanceof UserRto ) {
            UserRto user = (UserRto) unwrappedUser ;
            final int requestCode = arguments.getInt("dialog-data-request-code");
            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            // PhotoUtils turns the stored imageURL into a THUMB-size URL for the dialog image.
            builder.image(PhotoUtils.getImageURL(user.imageURL, PhotoSize.Size.THUMB, false), false)
                    .title(getString(R.string.dialog_notification_title, user.name))
                    .message(R.string.dialog_notification_message)
                    .positiveButton(R.string.dialog_notification_primary_btn)
                    .delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                        @Override
                        public void onCancel(final BaseDialog dialog) {
                            if (mListener != null) {
                                // Cancel sends BUTTON_NEGATIVE (-2) and the primary button sends
                                // RESULT_OK (-1), so the listener separates them by result code
                                // under the same request code.
                                mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                            }

                        }

                        @Override
                        public void onPrimaryOption(final BaseDialog dialog) {
                            if (mListener != null) {
                                mListener.onDialogResult(requestCode, Activity.RESULT_OK, getDialogData());
                            }
                        }

                        @Override
                        public void onSecondaryOption(final BaseDialog dialog) {
                            // ignore
                        }
                    }).cancelButton(R.string.dialog_notification_secondary_btn);

            return builder.build();
        }
        // Null is returned when there is no activity or no usable user.
        return null;
    }

}
