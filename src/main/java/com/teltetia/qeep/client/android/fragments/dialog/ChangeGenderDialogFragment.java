/*
 * Warns the user before the gender edit and, on the continue button, reports BUTTON_POSITIVE under
 * the fixed REQUEST_CODE_GENDER_DIALOG. The caller's data bundle travels in the arguments under
 * "dialog-data". Only onPrimaryOption is handled, so cancelling sends nothing to the listener from
 * this class.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

/**
 * Dialog shown before the user edits the gender.
 */
public class ChangeGenderDialogFragment extends BaseResultDialogFragment {

    /**
     * dialogData is stored as given and may be null.
     */
    public static ChangeGenderDialogFragment newInstance(final Bundle dialogData) {
        final Bundle params = new Bundle();
        params.putBundle("dialog-data", dialogData);

        ChangeGenderDialogFragment fragment = new ChangeGenderDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        // Returns null below when no activity is attached.
        if (activity != null) {
            final BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            // The builder calls are chained; delegateTo receives the callback that reports the
            // primary choice.
            builder.title(R.string.settings_edit_gender_dialog_title).
                    message(R.string.settings_edit_gender_dialog_message)
                    .positiveButton(R.string.qeep_plus_btn_continue)
                    .cancelButton()
                    .delegateTo(new BaseDialog.BaseDialogInterface() {
                @Override
                public void onPrimaryOption(BaseDialog dialog) {
                    // Skipped without any result when no listener is set.
                    if(mListener != null) {
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_GENDER_DIALOG, DialogInterface.BUTTON_POSITIVE, getDialogData());
                    }
                }
            });

            return builder.build();
        }
        return null;
    }
}
