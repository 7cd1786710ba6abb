/*
 * Low-priority bottom sheet asking the user to verify their email. It reuses the yes/cancel click
 * flow with its own layout and its own primary button text.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.os.Bundle;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

/**
 * Dialog is used to verify the user email.
 */
public class VerifyEmailDialogFragment extends YesCancelBottomSheetDialog {

    public static VerifyEmailDialogFragment newInstance() {
        Bundle args = new Bundle();
        VerifyEmailDialogFragment fragment = new VerifyEmailDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_verify_email;
    }

    @Override
    protected void setupPrimaryButton(PrimaryButton button) {
        // No super call is made, which loses nothing because the parent hook is empty.
        button.setText(R.string.code_required_button_text);
    }

    @Override
    public int getChannels() { // channel flags bitmask
        // The mask is a fixed constant, so this dialog reports the same channels on every call.
        return 6;
    }

    @Override
    public int getPriority() {
        return QueueableDialog.Priority.PRIORITY_LOW;
    }
}
