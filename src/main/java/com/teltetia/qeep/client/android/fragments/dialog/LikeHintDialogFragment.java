/*
 * Builds a hint dialog with an icon, a gender-dependent title, a message, a confirm button and a
 * cancel button, and reports the user's choice to mListener under REQUEST_CODE_LIKE_HINT.
 * newInstance nests the caller's bundle under "dialog-data", while the gender and the payload sent
 * with each result come from getDialogData().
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

public class LikeHintDialogFragment extends BaseResultDialogFragment {

    /**
     * The given bundle is nested as one entry rather than merged into the arguments.
     */
    public static LikeHintDialogFragment newInstance(final Bundle dialogData) {
        Bundle args = new Bundle();
        args.putBundle("dialog-data", dialogData);

        LikeHintDialogFragment fragment = new LikeHintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle args) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Reads getDialogData(), not the args parameter. A missing "Gender" falls back
            // to MALE, but a string that is no Gender constant makes valueOf throw
            // IllegalArgumentException.
            Gender gender =
                    Gender.valueOf(getDialogData().getString("Gender", Gender.MALE.name()));
            ImageDialog.ImageDialogBuilder imageDialogBuilder =
                    new ImageDialog.ImageDialogBuilder(activity);

            // Only FEMALE switches to the female title; MALE, the fallback, and any other constant
            // all get the default title.
            if (gender == Gender.FEMALE) imageDialogBuilder.title(R.string.match_hint_like_title_female);
            else
            imageDialogBuilder.title(R.string.match_hint_like_title);
            imageDialogBuilder
                    .icon(R.drawable.ic_qeep_plus_like)
                    .message(R.string.match_hint_like_message)
                    .positiveButton(R.string.match_hint_like_btn)
                    .delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                        @Override
                        public void onCancel(final BaseDialog dialog) {
                            if (mListener != null) {
                                // A cancel reports DialogInterface.BUTTON_NEGATIVE (-2) as the
                                // result code and the primary button reports Activity.RESULT_OK
                                // (-1), so the listener tells them apart by result code under the
                                // same request code.
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_LIKE_HINT, DialogInterface.BUTTON_NEGATIVE,
                                        getDialogData());
                            }

                        }

                        @Override
                        public void onPrimaryOption(final BaseDialog dialog) {
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_LIKE_HINT, Activity.RESULT_OK,
                                        getDialogData());
                            }
                        }

                        // The builder sets no secondary button here, so this method only satisfies
                        // the interface.
                        @Override
                        public void onSecondaryOption(final BaseDialog dialog) {

                        }
                    }).cancelButton();

            return imageDialogBuilder.build();
        }
        // With no activity there is no context to build with, so null is returned.
        return null;
    }
}
