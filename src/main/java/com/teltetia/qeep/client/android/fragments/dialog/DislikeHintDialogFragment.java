/*
 * Shows an icon dialog about disliking, with wording chosen by the gender passed in the dialog
 * data. Both outcomes reach the listener under REQUEST_CODE_DISLIKE_HINT. Confirming sends
 * RESULT_OK, cancelling sends DialogInterface.BUTTON_NEGATIVE, and each passes the same dialog
 * data back.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class DislikeHintDialogFragment extends BaseResultDialogFragment {

    /**
     * The caller's bundle becomes the dialog data and should carry a Gender constant name under
     * the key "Gender".
     */
    public static DislikeHintDialogFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("dialog-data", bundle);

        DislikeHintDialogFragment fragment = new DislikeHintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle args) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A missing key falls back to MALE. A string that is not a Gender constant name makes
            // valueOf throw IllegalArgumentException.
            Gender gender = Gender.valueOf(getDialogData().getString("Gender", Gender.MALE.name()));
            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            // Only FEMALE gets the female texts; every other value uses the default ones.
            if (gender == Gender.FEMALE) {
                builder.title(R.string.match_hint_dislike_title_female)
                        .message(R.string.match_hint_dislike_message_female);
            } else {
                builder.title(R.string.match_hint_dislike_title)
                        .message(R.string.match_hint_dislike_message);
            }
            builder.icon(R.drawable.ic_close_white_48_px)
                    .positiveButton(R.string.match_hint_dislike_btn)
                    .delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                        @Override
                        public void onPrimaryOption(BaseDialog dialog) {
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_DISLIKE_HINT, Activity.RESULT_OK, getDialogData());
                            }
                        }

                        @Override
                        public void onSecondaryOption(BaseDialog dialog) {
                            // unused
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // The negative-button constant is used as the result code, so the
                            // listener can tell a cancel apart from RESULT_OK.
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_DISLIKE_HINT, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                            }
                        }
                    })
                    .cancelButton();
            return builder.build();
        }
        return null;
    }
}
