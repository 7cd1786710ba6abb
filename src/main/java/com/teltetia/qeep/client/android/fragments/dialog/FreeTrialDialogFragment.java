/*
 * Offers a free trial whose length is formatted into the subtitle and message, and reports one of
 * three outcomes under the caller's request code. Confirming sends RESULT_OK, the secondary option
 * sends DialogInterface.BUTTON_NEUTRAL, and cancelling sends DialogInterface.BUTTON_NEGATIVE, each
 * with the dialog data. This lets the listener tell the three choices apart without extra keys.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class FreeTrialDialogFragment extends BaseResultDialogFragment {

    /**
     * Argument key for the trial length, written in newInstance and read back in setupDialog.
     */
    private static final String DIALOG_DATA_TRIAL_PERIOD = "dialog-data-trial-period";

    public static FreeTrialDialogFragment newInstance(int requestCode, int trialPeriod, Bundle bundle) {
        Bundle args = new Bundle();
        args.putInt("dialog-data-request-code", requestCode);
        args.putInt(DIALOG_DATA_TRIAL_PERIOD, trialPeriod);
        args.putBundle("dialog-data", bundle);

        FreeTrialDialogFragment fragment = new FreeTrialDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            // Both values are read once, when the dialog is built, and captured by the callbacks;
            // a missing key gives 0.
            final int requestCode = args.getInt("dialog-data-request-code");
            final int trialPeriod = args.getInt(DIALOG_DATA_TRIAL_PERIOD);
            // For a trialPeriod of 7, both the subtitle and the message strings receive 7 as their
            // format argument.
            builder.title(R.string.free_trial_title)
                    .subtitle(getString(R.string.free_trial_subtitle, trialPeriod))
                    .message(getString(R.string.free_trial_message, trialPeriod))
                    .positiveButton(R.string.free_trial_button)
                    .laterButton();
            builder.delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                        @Override
                        public void onPrimaryOption(BaseDialog dialog) {
                            if (mListener != null) {
                                mListener.onDialogResult(requestCode, Activity.RESULT_OK, getDialogData());
                            }
                        }

                        @Override
                        public void onSecondaryOption(BaseDialog dialog) {
                            if (mListener != null) {
                                mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEUTRAL, getDialogData());
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            if (mListener != null) {
                                mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                            }
                        }
                    });
            return builder.build();
        }
        return null;
    }
}
