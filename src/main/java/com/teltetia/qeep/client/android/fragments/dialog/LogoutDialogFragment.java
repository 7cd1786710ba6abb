/*
 * Builds a confirmation dialog with a title, a message, a logout button and a cancel button, and
 * reports only the logout button to mListener as RESULT_OK under REQUEST_CODE_LOGOUT_DIALOG.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class LogoutDialogFragment extends BaseResultDialogFragment {

    /**
     * The arguments bundle is empty but still set, so getArguments() returns a bundle rather than
     * null.
     */
    public static LogoutDialogFragment newInstance() {
        Bundle args = new Bundle();

        LogoutDialogFragment fragment = new LogoutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle arguments) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            builder.message(R.string.settings_logout_message)
                    .title(R.string.settings_logout_title)
                    .positiveButton(R.string.settings_logout_btn_logout)
                    .cancelButton()
                    .delegateTo(new BaseDialog.BaseDialogInterface() {
                        @Override
                        public void onPrimaryOption(final BaseDialog dialog) {
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_LOGOUT_DIALOG, Activity.RESULT_OK, getDialogData());
                            }
                        }
                    });

            return builder.build();
        }
        // Without an activity the builder has no context, so no dialog is built.
        return null;
    }

}
