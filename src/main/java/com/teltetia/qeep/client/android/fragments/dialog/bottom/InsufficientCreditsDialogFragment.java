/*
 * Bottom sheet reporting that the credit balance is too low, titled with the balance and described
 * by either a string resource or plain text. Clicking the button reports PrimaryButton through
 * onOptionClick and then dismisses.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.os.Bundle;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;

public class InsufficientCreditsDialogFragment extends BaseBottomSheetDialogFragment {
    private static final String KEY_BALANCE = "insufficient-credits-dialog-fragment-key-balance";
    private static final String KEY_TEXT_RES = "insufficient-credits-dialog-fragment-key-text-res";
    private static final String KEY_TEXT = "insufficient-credits-dialog-fragment-key-text-res";

    public static InsufficientCreditsDialogFragment newInstance(final int balance, final int descriptionTextRes) {
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_BALANCE, balance);
        bundle.putInt(KEY_TEXT_RES, descriptionTextRes);

        final InsufficientCreditsDialogFragment dialog = new InsufficientCreditsDialogFragment();
        dialog.setArguments(bundle);

        return dialog;
    }

    public static InsufficientCreditsDialogFragment newInstance(final int balance, final String descriptionText) {
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_BALANCE, balance);
        // Shares the KEY_TEXT_RES key with the resource overload but stores a String, which
        // setupLayout tells apart by type.
        bundle.putString(KEY_TEXT_RES, descriptionText);

        final InsufficientCreditsDialogFragment dialog = new InsufficientCreditsDialogFragment();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_insufficient_credits;
    }

    @Override
    protected void setupLayout() {
        if (button != null) {
            button.setText(R.string.profile_option_balance_description);
            button.setOnClickListener(view -> onPrimaryButtonClick());
        }

        final int balance = arguments().getInt(KEY_BALANCE, 0);
        // Bundle typed getters return their default on a type mismatch, so with a String stored
        // textRes is -1, and with an int stored textString is null.
        final int textRes = arguments().getInt(KEY_TEXT_RES, -1);
        final String textString = arguments().getString(KEY_TEXT_RES, null);

        // A resource id takes precedence over text; if neither is set, the description keeps its
        // layout text.
        if (headineDesc != null) {
            if (textRes != -1) {
                headineDesc.setText(textRes);
            } else if (textString != null) {
                headineDesc.setText(textString);
            }
        }

        if (headlineTitle != null) {
            // Example: a balance of 5 is formatted into the balance_fragment_title_credits string.
            headlineTitle.setText(getString(R.string.balance_fragment_title_credits,balance));
        }
    }

    public void onPrimaryButtonClick() {
        onOptionClick(R.id.PrimaryButton);
        dismiss();
    }
}
