/*
 * Shows a countdown dialog on a green background with an icon, title, message and a two-line
 * button, starting from the seconds passed to newInstance. A tap on the button is reported to
 * mListener as RESULT_OK under REQUEST_CODE_WAIT_LIKES_DIALOG.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.CountdownImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class LikesWaitDialogFragment extends BaseResultDialogFragment {

    /**
     * This argument key is written by newInstance and read back by setupDialog.
     */
    private static final String DIALOG_TIME_REMAINING = "dialog-time-remaining";

    /**
     * secondsRemaining must not be null, because putLong takes a primitive and unboxing a null
     * Long throws NullPointerException.
     */
    public static LikesWaitDialogFragment newInstance(final Long secondsRemaining) {
        Bundle args = new Bundle();
        args.putLong(DIALOG_TIME_REMAINING, secondsRemaining);

        LikesWaitDialogFragment fragment = new LikesWaitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle arguments) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // getLong returns 0 when the key is missing, so the countdown would then start at
            // zero.
            long secondsRemaining = arguments.getLong(DIALOG_TIME_REMAINING);
            BaseDialog dialog =
                    new CountdownImageDialog.CountdownImageDialogBuilder(activity).countdown(secondsRemaining)
                            .background(CountdownImageDialog.CountdownImageDialogBuilder.DIALOG_BGR_GREEN)
                            .icon(R.drawable.ic_wait_likes)
                            .doubleTextButton(R.string.dialog_likes_wait_btn_text, R.string.dialog_likes_wait_btn_subtext)
                            .title(R.string.dialog_likes_wait_title)
                            .message(R.string.dialog_likes_wait_message)
                            .delegateTo(new BaseDialog.BaseDialogInterface() {
                                // Only the primary option is overridden here, so cancelling the
                                // dialog sends no result from this class.
                                @Override
                                public void onPrimaryOption(final BaseDialog dialog) {
                                    if (mListener != null)
                                        mListener.onDialogResult(RequestCode.REQUEST_CODE_WAIT_LIKES_DIALOG, Activity.RESULT_OK,
                                            getDialogData());
                                }
                            })
                            .build();
            dialog.setCancelable(true);
            return dialog;
        }
        return null;
    }

}
