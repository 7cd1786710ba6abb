/*
 * Shows a yes/cancel confirmation before a photo is deleted, and on yes echoes the caller's
 * request code and data back to the listener. newInstance stores the request code and the caller's
 * bundle under fixed keys. The positive callback reads the request code back from those same
 * arguments, so one listener can tell several delete flows apart.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class DeletePhotoConfirmationDialogFragment extends BaseResultDialogFragment {

    public static DeletePhotoConfirmationDialogFragment newInstance(int requestCode, Bundle bundle) {
        Bundle args = new Bundle();
        args.putInt("dialog-data-request-code", requestCode);
        args.putBundle("dialog-data", bundle);

        DeletePhotoConfirmationDialogFragment fragment = new DeletePhotoConfirmationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment has no activity yet.
        if (activity != null) {
            BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            builder.title(R.string.dialog_delete_photo_title)
                    .message(R.string.dialog_delete_photo_message)
                    .positiveButton(R.string.yes)
                    .delegateTo(new BaseDialog.BaseDialogInterface() {
                        @Override
                        public void onPrimaryOption(BaseDialog dialog) {
                            if (mListener != null) {
                                // Read at click time from the captured args; a missing key yields
                                // the Bundle default of 0.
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
