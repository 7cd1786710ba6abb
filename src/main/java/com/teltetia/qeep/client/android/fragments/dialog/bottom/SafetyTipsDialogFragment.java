/*
 * Bottom sheet showing safety tips. Its single button, when the layout has one, records the chat
 * hint flag and then closes the sheet.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.os.Bundle;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.utils.Storage;

public class SafetyTipsDialogFragment extends BaseBottomSheetDialogFragment {

    public static SafetyTipsDialogFragment newInstance() {
        Bundle args = new Bundle();
        SafetyTipsDialogFragment fragment = new SafetyTipsDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_safety_tips;
    }

    @Override
    protected void setupLayout() {
        if (button != null) {
            button.setText(R.string.safety_tips_button_text);

            button.setOnClickListener(v -> {
                onPrimaryButtonClick();
            });
        }
    }

    public void onPrimaryButtonClick() {
        // The flag is stored as the string "false", not as a boolean, so any reader must compare
        // against that text. It is written before dismiss() runs.
        Storage.setValue("CHAT_HINT_FLAG", "false");
        dismiss();
    }
}
