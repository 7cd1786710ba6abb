/*
 * Shows the super-like hint as an image dialog whose title and message are formatted with the
 * username from the dialog data. It reports the user's answer to the result listener under
 * REQUEST_CODE_SUPER_LIKE_HINT. newInstance nests the caller's bundle under DIALOG_DATA, so
 * getDialogData returns that bundle both when the dialog is built and when a result is sent. The
 * positive button reports BUTTON_POSITIVE, cancelling reports BUTTON_NEGATIVE, and the secondary
 * option sends nothing.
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

public class SuperLikeHintDialogFragment extends BaseResultDialogFragment {

    /**
     * creates a new instance of this fragment with the given dialog data
     */
    public static SuperLikeHintDialogFragment newInstance(final Bundle dialogData) {
        Bundle args = new Bundle();
        args.putBundle(DIALOG_DATA, dialogData);
        SuperLikeHintDialogFragment fragment = new SuperLikeHintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle data = getDialogData();
            // A missing "username" key gives null here, and that null is passed on as the format
            // argument for both strings.
            final String username = data.getString("username");
            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            builder.title(getString(R.string.match_hint_super_like_title, username))
                   .message(getString(R.string.match_hint_super_like_message, username));
            builder.icon(R.drawable.ic_superlike_white)
                   .positiveButton(R.string.match_hint_super_like_btn)
                   .delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                       @Override
                       public void onPrimaryOption(final BaseDialog dialog) {
                           // If onAttach resolved no listener, the click reports nothing.
                           if (mListener != null)
                               mListener.onDialogResult(RequestCode.REQUEST_CODE_SUPER_LIKE_HINT, DialogInterface.BUTTON_POSITIVE, getDialogData());
                       }

                       @Override
                       public void onSecondaryOption(final BaseDialog dialog) { }

                       @Override
                       public void onCancel(final BaseDialog dialog) {
                           if (mListener != null)
                               mListener.onDialogResult(RequestCode.REQUEST_CODE_SUPER_LIKE_HINT, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                       }
                   })
                    .cancelButton();
            return builder.build();
        }
        // Without an activity nothing can be built, so null goes back to onCreateDialog.
        return null;
    }
}
