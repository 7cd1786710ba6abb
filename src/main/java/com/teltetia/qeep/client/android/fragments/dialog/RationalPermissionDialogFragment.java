/*
 * Shows a permission rationale dialog with an icon, title and message supplied by the caller, plus
 * Allow and Deny buttons, and reports the user's choice under the caller's request code.
 * newInstance stores the four ints in the arguments. setupDialog reads them back and wires the
 * builder's delegate to the result listener. getChannels lets the location permission request use
 * only the NEARBY queue channel. Every other request code falls back to the channels of the base
 * class.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class RationalPermissionDialogFragment extends BaseResultDialogFragment {
    /**
     * The keys are protected, so subclasses and the package can read or fill the same argument
     * entries.
     */
    protected static final String DIALOG_TITLE_RES = "dialog-title-resource";
    protected static final String DIALOG_MESSAGE_RES = "dialog-message-resource";
    protected static final String DIALOG_ICON_RES = "dialog-icon-resource";


    public static RationalPermissionDialogFragment newInstance(final int requestCode, final int iconResId, final int titleResId, final int messageResId) {
        Bundle args = new Bundle();
        args.putInt("dialog-data-request-code", requestCode);
        args.putInt(DIALOG_TITLE_RES, titleResId);
        args.putInt(DIALOG_MESSAGE_RES, messageResId);
        args.putInt(DIALOG_ICON_RES, iconResId);

        RationalPermissionDialogFragment fragment = new RationalPermissionDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected Dialog setupDialog(Bundle args) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // requestCode is final so the anonymous delegate below can capture it. A missing key
            // reads as 0.
            final int requestCode = args.getInt("dialog-data-request-code");
            int titleRes = args.getInt(DIALOG_TITLE_RES);
            int messageRes = args.getInt(DIALOG_MESSAGE_RES);
            int iconResId = args.getInt(DIALOG_ICON_RES);

            ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
            builder.title(titleRes);
            builder.message(messageRes);
            builder.icon(iconResId);

            // Deny is the cancel button and Allow the positive one. The delegate maps both
            // negative paths to the same result.
            builder.cancelButton(R.string.permission_button_deny);
            builder.positiveButton(R.string.permission_button_allow);
            builder.delegateTo(new BaseDialog.BaseDialogOptionsAndCancelInterface() {

                // Cancel and the secondary option both report DialogInterface.BUTTON_NEGATIVE
                // (-2), so the listener sees one denied outcome whichever way the dialog was left.
                @Override
                public void onCancel(BaseDialog dialog) {
                    if (mListener != null) {
                        mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                    }
                }

                @Override
                public void onSecondaryOption(BaseDialog dialog) {
                    if (mListener != null) {
                        mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                    }
                }

                @Override
                public void onPrimaryOption(BaseDialog dialog) {
                    if (mListener != null) {
                        mListener.onDialogResult(requestCode, Activity.RESULT_OK, getDialogData());
                    }
                }
            });

            return builder.build();
        }

        return null;
    }

    @Override
    public int getChannels() {
        Bundle args = getArguments();

        if (args != null) {
            int requestCode = args.getInt("dialog-data-request-code");
            if (requestCode == RequestCode.REQUEST_CODE_PERMISSION_DIALOG_LOCATION) {
                // this request is only delivered on channel 1
                return QueueableDialog.ChannelFlag.NEARBY;
            }
        }


        return super.getChannels();
    }
}
