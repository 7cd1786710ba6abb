/*
 * Shows an image dialog asking the user to connect an account, with an icon, a cancel button and a
 * connect button, and reports the outcome under the fixed REQUEST_CODE_PROFILE_PHOTO_FB_DIALOG.
 * The arguments are an empty bundle because the request code is a constant. Cancel and the
 * secondary option both map to BUTTON_NEGATIVE, and the primary option maps to BUTTON_POSITIVE.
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
 * Use this dialog to tell user about the need to connect a Facebook account.
 */
public class ConnectFacebookDialogFragment extends BaseResultDialogFragment {

    /**
     * Takes no parameters; the texts and icon all come from resources.
     */
    public static ConnectFacebookDialogFragment newInstance() {
        final Bundle params = new Bundle();

        ConnectFacebookDialogFragment fragment = new ConnectFacebookDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        // Returns null below when no activity is attached.
        if (activity != null) {
            final ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            builder.title(R.string.connect_facebook_dialog_title);
            builder.message(R.string.connect_facebook_dialog_text);
            builder.icon(R.drawable.ic_dialog_facebook);
            // Cancel uses the builder's default label, and a tap on it arrives through onCancel.
            builder.cancelButton();
            builder.positiveButton(R.string.connect_facebook_dialog_button);

            builder.delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                @Override
                public void onCancel(BaseDialog dialog) {

                    if(mListener != null) {
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_PROFILE_PHOTO_FB_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                    }
                }

                @Override
                public void onSecondaryOption(BaseDialog dialog) {

                    if(mListener != null) {
                        // Sends the same result as onCancel, so the listener cannot tell the two
                        // paths apart.
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_PROFILE_PHOTO_FB_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                    }
                }

                @Override
                public void onPrimaryOption(final BaseDialog dialog) {

                    if(mListener != null) {
                        // Positive means the user chose to connect; starting the connection is up
                        // to the listener.
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_PROFILE_PHOTO_FB_DIALOG, DialogInterface.BUTTON_POSITIVE, getDialogData());
                    }
                }
            });

            return builder.build();
        }
        return null;
    }
}
