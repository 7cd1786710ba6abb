/*
 * Builds the confirmation dialog for deleting the account and reports only a confirmed choice back
 * to the listener. The title depends on the stored user's gender. The delete button sends
 * REQUEST_CODE_DELETE_ACCOUNT_DIALOG with RESULT_OK and the dialog data, while the cancel button
 * sends nothing from here.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class DeleteAccountDialogFragment extends BaseResultDialogFragment {

    /**
     * The arguments bundle is left empty; setupDialog reads nothing from it.
     */
    public static DeleteAccountDialogFragment newInstance() {
        Bundle args = new Bundle();

        DeleteAccountDialogFragment fragment = new DeleteAccountDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(Bundle args) {
        FragmentActivity activity = getActivity();
        // Without an attached activity no builder can be made, so null is returned instead of a
        // dialog.
        if (activity != null) {
            BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
            // check gender for dialog title
            int dialogTitle;
            MeRto meRto = LocalPersistent.getInstance().getMeRto();
            // An explicit MALE gender, or no stored user at all, gives the default title. Any
            // other value, including FEMALE or a null gender, picks the female wording.
            if (meRto != null && meRto.getUserRto().getGender() != Gender.MALE) {
                dialogTitle = R.string.settings_delete_account_title_female;
            } else {
                dialogTitle = R.string.settings_delete_account_title;
            }
            builder.message(R.string.settings_delete_account_message)
                    .title(dialogTitle)
                    .positiveButton(R.string.settings_delete_account_btn_delete)
                    .cancelButton()
                    .delegateTo(new BaseDialog.BaseDialogInterface() {
                        @Override
                        public void onPrimaryOption(BaseDialog dialog) {
                            // With no listener set, the confirmation is dropped silently.
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_DELETE_ACCOUNT_DIALOG, Activity.RESULT_OK, getDialogData());
                            }
                        }
                    });
            return builder.build();
        }
        return null;
    }
}
