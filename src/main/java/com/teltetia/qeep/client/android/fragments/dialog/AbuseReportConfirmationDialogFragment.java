/*
 * Asks the user to confirm sending an abuse report and reports which button was pressed to the
 * result listener. The caller's request code travels through the argument bundle and is echoed
 * back in every callback, so one listener can tell several dialogs apart. setupDialog builds the
 * dialog with the app's dialog builder and maps cancel, secondary and primary actions to
 * BUTTON_NEGATIVE, BUTTON_NEUTRAL and BUTTON_POSITIVE.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

/**
 * Abuse report confirmation dialog
 */
public class AbuseReportConfirmationDialogFragment extends BaseResultDialogFragment {

    public static AbuseReportConfirmationDialogFragment newInstance(final int requestCode) {
        final Bundle params = new Bundle();
        params.putInt("dialog-data-request-code", requestCode);

        AbuseReportConfirmationDialogFragment fragment = new AbuseReportConfirmationDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }


    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            // Read once and captured by the callbacks below; if the key were absent, getInt would
            // give 0.
            final int requestCode = args.getInt("dialog-data-request-code");

            builder.title(R.string.confirm_abuse_report_title);
            builder.message(R.string.confirm_abuse_report_message);
            builder.positiveButton(R.string.confirm_abuse_report_send);
            builder.cancelButton();

            builder.delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {
                @Override
                public void onCancel(BaseDialog dialog) {
                    // When no listener is set, the choice is dropped without any result.
                    if(mListener != null) {
                        mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                    }
                }

                @Override
                public void onSecondaryOption(BaseDialog dialog) {
                    if(mListener != null) {
                        // Reported as BUTTON_NEUTRAL, so the listener can tell this path apart
                        // from cancel.
                        mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEUTRAL, getDialogData());
                    }
                }

                @Override
                public void onPrimaryOption(BaseDialog dialog) {
                    if(mListener != null) {
                        // Positive means the user chose to send; carrying out the report is up to
                        // the listener.
                        mListener.onDialogResult(requestCode, DialogInterface.BUTTON_POSITIVE, getDialogData());
                    }
                }
            });

            return builder.build();
        }
        return null;
    }
}
