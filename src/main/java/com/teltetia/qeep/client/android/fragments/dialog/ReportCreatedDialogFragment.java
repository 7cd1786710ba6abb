/*
 * Confirms that an abuse report about a user was sent. It shows a guideline-style dialog whose
 * title and message depend on the user's gender and include the user's name, and it reports the
 * single confirm button to the result listener. newInstance wraps the user with Parceler and
 * stores it with the caller's request code, and setupDialog reads both back to build the dialog.
 * No dialog is built unless an activity is attached and the stored object is a UserRto.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.view.dialog.ImageDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

import org.parceler.Parcels;

public class ReportCreatedDialogFragment extends BaseResultDialogFragment {

    private static final String DIALOG_USER_DATA = "dialog-user-data";

    public static ReportCreatedDialogFragment newInstance(final int requestCode, final UserRto userRto) {
        Bundle args = new Bundle();
        args.putParcelable(DIALOG_USER_DATA, Parcels.wrap(userRto));
        args.putInt("dialog-data-request-code", requestCode);

        ReportCreatedDialogFragment fragment = new ReportCreatedDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Object obj = Parcels.unwrap(args.getParcelable(DIALOG_USER_DATA));
            // A null or foreign stored object fails this check, and null is returned.
            if (obj instanceof UserRto) {
                UserRto user = (UserRto) obj;

                // Read once and captured by the delegate, so the callback reports the code given
                // to newInstance. A missing key reads as 0.
                final int requestCode = args.getInt("dialog-data-request-code");

                ImageDialog.ImageDialogBuilder builder = new ImageDialog.ImageDialogBuilder(activity);
                builder.type(BaseDialog.BaseQeepDialogBuilder.DIALOG_GUIDELINE)
                        .delegateTo(new BaseDialog.BaseDialogInterface() {
                            @Override
                            public void onPrimaryOption(BaseDialog dialog) {
                                if (mListener != null) {
                                    mListener.onDialogResult(requestCode, Activity.RESULT_OK, getDialogData());
                                }
                            }
                        });

                // Only a positive button is added and no cancel button is set, so onPrimaryOption
                // is the only callback wired to a result.
                builder.positiveButton();

                String msg;
                // Only Gender.FEMALE selects the female-worded strings. Any other value, including
                // null, uses the default title and message. Both messages take the user's name as
                // their format argument.
                if (user.gender == Gender.FEMALE) {
                    builder.title(R.string.abuse_report_sent_title_female);
                    msg = getString(R.string.abuse_report_sent_message_female, user.name);
                } else {
                    builder.title(R.string.abuse_report_sent_title);
                    msg = getString(R.string.abuse_report_sent_message, user.name);
                }

                // The message was already formatted above, so the builder receives a String here
                // rather than a resource id.
                builder.message(msg);

                return builder.build();
            }
        }

        return null;
    }
}
