/*
 * Shows an image dialog whose title, message, icon and button text are resource ids chosen by the
 * caller, with a "later" button beside the main one. The main button is reported to mListener as
 * RESULT_OK under the caller's request code. newInstance stores each value under its own argument
 * key, and setupDialog reads them back by the same keys.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class NeverAskAgainPermissionDialogFragment extends BaseResultDialogFragment {

    /**
     * These keys are protected, so subclasses can read or write the same argument entries.
     */
    protected static final String DIALOG_TITLE_RES = "dialog-title-resource";

    protected static final String DIALOG_MESSAGE_RES = "dialog-message-resource";

    protected static final String DIALOG_ICON_RES = "dialog-icon-resource";

    protected static final String DIALOG_BUTTON_RES = "dialog-button-resource";

    public static NeverAskAgainPermissionDialogFragment newInstance(final int requestCode, final int iconResId, final int titleResId,
            final int messageResId, final int buttonResId) {

        Bundle args = new Bundle();
        // The same literal key is used as DIALOG_REQUEST_CODE in PaymentDialogFragment and for the
        // request code in NotificationDisabledDialogFragment.
        args.putInt("dialog-data-request-code", requestCode);
        args.putInt(DIALOG_TITLE_RES, titleResId);
        args.putInt(DIALOG_MESSAGE_RES, messageResId);
        args.putInt(DIALOG_ICON_RES, iconResId);
        args.putInt(DIALOG_BUTTON_RES, buttonResId);

        NeverAskAgainPermissionDialogFragment fragment = new NeverAskAgainPermissionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle arguments) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);

            // A missing key makes getInt return 0, and that 0 is passed on unchanged as the
            // request code or resource id.
            int requestCode = arguments.getInt("dialog-data-request-code");
            int title = arguments.getInt(DIALOG_TITLE_RES);
            int message = arguments.getInt(DIALOG_MESSAGE_RES);
            int icon = arguments.getInt(DIALOG_ICON_RES);
            int button = arguments.getInt(DIALOG_BUTTON_RES);

            builder.title(title);
            builder.message(message);
            builder.icon(icon);

            builder.positiveButton(button);
            // The later button gets no callback of its own; only onPrimaryOption below reaches the
            // listener.
            builder.laterButton();
            builder.delegateTo(new BaseDialog.BaseDialogInterface() {
                @Override
                public void onPrimaryOption(final BaseDialog dialog) {
                    if (mListener != null)
                        mListener.onDialogResult(requestCode, Activity.RESULT_OK, getDialogData());
                }
            });

            return builder.build();
        }
        return null;
    }

}
