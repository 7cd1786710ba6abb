/*
 * Base for two-button bottom sheets. It binds an optional second button, wires both buttons, and
 * fills the title and description through empty hooks that subclasses override. The primary button
 * reports RESULT_OK to the result listener and then dismisses; the second button only dismisses.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetResultDialogFragment;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

public abstract class YesCancelBottomSheetDialog extends BaseBottomSheetResultDialogFragment {

    protected View secondButton;

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        secondButton = rootView.findViewById(R.id.second_button);
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_yes_cancel;
    }

    @Override
    protected void setupLayout() {
        // Each hook runs only when its view was found in the inflated layout, so subclass layouts
        // may leave any of these views out.
        if (button != null) {
            setupPrimaryButton(button);
            button.setOnClickListener(v -> {
                onPrimaryButtonClick();
            });
        }

        if (secondButton != null) {
            setupSecondButton(secondButton);
            secondButton.setOnClickListener(v -> {
                onSecondButtonClick();
            });
        }

        if (headineDesc != null) {
            setupDescription(headineDesc);
        }

        if (headlineTitle != null) {
            setupTitle(headlineTitle);
        }
    }

    protected void setupDescription(TextView headlineDesc) {
    }

    protected void onPrimaryButtonClick() {
        if (mResultListener != null) {
            // The result carries the fragment's target request code and an empty Bundle; with no
            // listener set, the tap only dismisses.
            mResultListener.onDialogResult(getTargetRequestCode(), Activity.RESULT_OK, new Bundle());
        }

        dismiss();
    }

    protected void onSecondButtonClick() {
        // No result is delivered here, so a listener is never called for this button.
        dismiss();
    }

    protected void setupTitle(TextView headlineTitleView) {
    }

    protected void setupPrimaryButton(PrimaryButton button) {
    }

    protected void setupSecondButton(View button) {
    }
}
