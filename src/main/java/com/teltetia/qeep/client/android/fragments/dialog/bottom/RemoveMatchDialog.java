/*
 * Confirmation bottom sheet for removing a match. It keeps the parent's yes/cancel layout and
 * click flow and only puts in its own title, description and primary button label.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

public class RemoveMatchDialog extends YesCancelBottomSheetDialog {

    @Override
    protected void setupTitle(TextView headlineTitleView) {
        super.setupTitle(headlineTitleView);
        headlineTitleView.setText(R.string.dialog_title_remove_match);
    }

    @Override
    protected void setupDescription(TextView headlineDescView) {
        super.setupDescription(headlineDescView);
        headlineDescView.setText(R.string.dialog_description_remove_match);
    }

    @Override
    protected void setupPrimaryButton(PrimaryButton button) {
        super.setupPrimaryButton(button);
        // The parent hooks are empty, so each text is set after the super call and is the only
        // text applied.
        button.setText(R.string.profile_menu_unmatch);
    }
}
