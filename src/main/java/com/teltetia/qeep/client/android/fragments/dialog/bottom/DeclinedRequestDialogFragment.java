/*
 * Bottom sheet shown for a declined request; it carries the user under USER_DATA as a Parceler
 * wrapper, and its primary button is relabelled to close and dismisses the dialog.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.os.Bundle;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;

import org.parceler.Parcels;

public class DeclinedRequestDialogFragment extends BaseBottomSheetDialogFragment {
    public static String USER_DATA = "USER_DATA";

    public static DeclinedRequestDialogFragment newInstance(final UserRto user) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(USER_DATA, Parcels.wrap(user));

        final DeclinedRequestDialogFragment dialog = new DeclinedRequestDialogFragment();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_request_declined;
    }

    @Override
    protected void setupLayout() {
        // The button comes from the base class and may be absent from the layout, in which case
        // nothing is wired.
        if (button != null) {
            button.setText(R.string.button_close);
            button.setOnClickListener(view -> onPrimaryButtonClick());
        }
    }

    public void onPrimaryButtonClick() {
        dismiss();
    }
}
