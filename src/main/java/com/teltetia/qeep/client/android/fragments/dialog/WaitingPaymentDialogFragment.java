/*
 * Adds a countdown to a payment dialog. The start value comes from the dialog data under
 * QUERY_PARAM_TIME, and a LoopingHandler calls updateTime on each tick. The dialog dismisses
 * itself when the count reaches zero, and onDestroy stops the loop.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.StaticMethods;

public abstract class WaitingPaymentDialogFragment extends PaymentDialogFragment {

    public static final String QUERY_PARAM_TIME = "time";
    protected TextView txtTime;

    private long remaining;
    private LoopingHandler handler;

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        txtTime = view.findViewById(R.id.text_view_time);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // A missing or non-positive time closes the dialog at once instead of starting a
        // countdown.
        remaining = getDialogData().getLong(QUERY_PARAM_TIME, -1);
        if (remaining > 0) {
            // The handler is created only once, so a repeated setupLayout resets remaining from
            // the data but keeps the loop that is already running.
            if (handler == null) {
                handler = new LoopingHandler(this::updateTime);
                handler.start(1000);
            }
            txtTime.setText(StaticMethods.getTimeAsString(remaining));
            txtTime.setVisibility(View.VISIBLE);
        } else {
            closeDialog();
        }
    }

    @Override
    public void onDestroy() {
        // The loop ends with the dialog, whether the user closed it or the time ran out.
        if (handler != null) {
            handler.stop();
        }
        super.onDestroy();
    }

    private void updateTime() {
        // Starting at 3, the first two ticks show 2 and then 1, and the third tick reaches 0 and
        // closes the dialog.
        remaining--;
        if (remaining <= 0) {
            closeDialog();
        } else {
            // The label is updated only while the fragment is added.
            if (isAdded())
                txtTime.setText(StaticMethods.getTimeAsString(remaining));
        }
    }

    void closeDialog() {
        // The last tick may come while the app is in the background, after its state was saved.
        dismissAllowingStateLoss();
    }
}
