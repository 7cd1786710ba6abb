/*
 * Wraps a CountdownImageDialog that tells the user to wait before sending another chat request.
 * The remaining time travels through the fragment arguments: newInstance stores it, and
 * setupDialog reads it back when the base class builds the dialog.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.CountdownImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class ChatRequestsWaitDialogFragment extends BaseDialogFragment {

    private static final String DIALOG_TIME_REMAINING = "dialog-time-remaining";

    /**
     * Unboxing a null remaining throws NullPointerException in putLong.
     */
    public static ChatRequestsWaitDialogFragment newInstance(final Long remaining) {
        final Bundle arguments = new Bundle();
        arguments.putLong(DIALOG_TIME_REMAINING, remaining);
        ChatRequestsWaitDialogFragment fragment = new ChatRequestsWaitDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // Defaults to 0 when the argument is absent.
            final long remainingTime = args.getLong(DIALOG_TIME_REMAINING);
            BaseDialog dialog = new CountdownImageDialog.CountdownImageDialogBuilder(activity)
                    .countdown(remainingTime)
                    .icon(R.drawable.ic_chat_request_white)
                    .background(R.drawable.bgr_bordered_round_purple)
                    .positiveButton(R.string.ok)
                    .message(R.string.dialog_chat_request_wait_message)
                    .title(R.string.dialog_chat_request_wait_title)
                    .build();
            dialog.setCancelable(true);
            return dialog;
        }
        // No dialog is built when the fragment is not attached to an activity.
        return null;
    }
}
