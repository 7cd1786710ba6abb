/*
 * Shows an image dialog asking for a profile photo, headed by a given user's thumbnail and name,
 * and reports the confirm button to the result listener under a request code chosen by the caller.
 * newInstance packs the request code and the user, wrapped with Parceler, into the arguments.
 * setupDialog unwraps the user and builds the dialog. The request code is read from the arguments
 * only when the button is pressed.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

import org.parceler.Parcels;

public class ProfilePhotoRequiredDialogFragment extends BaseResultDialogFragment {

    private static final String DIALOG_USER_DATA = "dialog-user-data";

    public static ProfilePhotoRequiredDialogFragment newInstance(final int requestCode, final UserRto userRto) {
        Bundle args = new Bundle();
        // This key is a literal string, not a constant. The callback in setupDialog must read the
        // same string.
        args.putInt("dialog-data-request-code", requestCode);
        args.putParcelable(DIALOG_USER_DATA, Parcels.wrap(userRto));

        ProfilePhotoRequiredDialogFragment fragment = new ProfilePhotoRequiredDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        // The instanceof check below rejects a null or foreign object. So a dialog is built only
        // when an activity is attached and a UserRto was stored.
        Object obj = Parcels.unwrap(args.getParcelable(DIALOG_USER_DATA));

        if (activity != null && obj instanceof UserRto) {
            UserRto user = (UserRto) obj;
            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            // Requests the THUMB size of the user's image. The title string takes the user's name
            // as its format argument.
            builder.image(PhotoUtils.getImageURL(user.imageURL, PhotoSize.Size.THUMB, false), false)
                    .title(getString(R.string.dialog_profile_photo_required_title, user.name))
                    .message(R.string.dialog_profile_photo_required_message)
                    .positiveButton(R.string.dialog_profile_photo_required_primary_btn)
                    .delegateTo(new BaseDialog.BaseDialogInterface() {
                        @Override
                        public void onPrimaryOption(BaseDialog dialog) {
                            if (mListener != null) {
                                // args is the bundle captured from setupDialog, so this reads the
                                // code given to newInstance. A missing key reads as 0.
                                int requestCode = args.getInt("dialog-data-request-code");
                                mListener.onDialogResult(requestCode, Activity.RESULT_OK, getDialogData());
                            }
                        }
                    })
                    .cancelButton();

            return builder.build();
        }

        return null;
    }
}
