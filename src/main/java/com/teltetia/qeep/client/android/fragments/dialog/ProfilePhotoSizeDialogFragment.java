/*
 * Shows an informational dialog with a camera icon stating the minimum profile photo size, which
 * newInstance stores in the arguments. It extends the plain BaseDialogFragment and sets no
 * delegate, so no result is reported back to a listener.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;

public class ProfilePhotoSizeDialogFragment extends BaseDialogFragment {
    private static final String DIALOG_MIN_PICTURE_SIZE = "dialog-minimal-picture-size";


    public static ProfilePhotoSizeDialogFragment newInstance(final int minSize) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_MIN_PICTURE_SIZE, minSize);
        ProfilePhotoSizeDialogFragment fragment = new ProfilePhotoSizeDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected Dialog setupDialog(Bundle args) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);

            int minSize = args.getInt(DIALOG_MIN_PICTURE_SIZE);

            builder.title(R.string.dialog_profile_photo_size_title);
            // The same minSize fills two placeholders in the message. For example, 400 is inserted
            // as both values.
            builder.message(getString(R.string.dialog_profile_photo_size_message, minSize, minSize));

            builder.icon(R.drawable.ic_dialog_camera);

            // Only a positive button is added, with no label passed here. No cancel button and no
            // callback are set.
            builder.positiveButton();

            return builder.build();
        }

        return null;
    }
}
