/*
 * Prompts the user to complete their profile and reports BUTTON_POSITIVE under
 * REQUEST_CODE_COMPLETE_PROFILE_DIALOG when the main button is pressed. No caller data is taken,
 * so the arguments start empty.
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
 * Dialog displayed to inform user about the need to complete the profile.
 */
public class CompleteProfileDialogFragment extends BaseResultDialogFragment {

    public static CompleteProfileDialogFragment newInstance() {
        final Bundle params = new Bundle();

        CompleteProfileDialogFragment fragment = new CompleteProfileDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        // Returns null below when the fragment is detached from its activity.
        if (activity != null) {
            final BaseDialog.BaseQeepDialogBuilder builder = new BaseDialog.BaseQeepDialogBuilder(activity);
    // The lambda fills the interface's single abstract callback; only that path reaches the
    // listener, so cancelling reports nothing.
    builder.message(R.string.complete_profile_dlg_message).title(R.string.complete_profile_dlg_title)
        .positiveButton(R.string.complete_profile_dlg_btn_text).cancelButton().delegateTo(dialog -> {
      // Skipped without any result when no listener is set.
      if (mListener != null) {
        mListener.onDialogResult(RequestCode.REQUEST_CODE_COMPLETE_PROFILE_DIALOG, DialogInterface.BUTTON_POSITIVE,
                                     getDialogData());
      }
    });

            return builder.build();
        }
        return null;
    }
}
