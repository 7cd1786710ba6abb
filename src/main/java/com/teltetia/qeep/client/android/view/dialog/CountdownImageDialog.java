/*
 * Adds an optional countdown label to ImageDialog. The builder's countdown value is shown
 * immediately, and a LoopingHandler started with 1000 calls updateTime to show each next value.
 * Once the count reaches zero, the dialog posts a CloseFragmentEvent on the app's EventBus, and
 * onStop stops the handler, which is what ends the ticking.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.events.CloseFragmentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class CountdownImageDialog<T extends BaseDialog.BaseDialogInterface> extends ImageDialog<BaseDialog.BaseDialogInterface> {

    TextView countownText;

    protected T delegate;
    protected LoopingHandler handler;
    /**
     * This is the value to show on the next tick; while the count is positive it is one below the
     * value currently displayed.
     */
    private long remaining;

    CountdownImageDialog(final CountdownImageDialogBuilder builder) {
        super(builder);
        // This runs after the super constructor; if bindViews has not set countownText by then, no
        // countdown is started.
        setupCountdown(builder);
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        countownText = (TextView) view.findViewById(R.id.countdownText);
    }

    @Override
    protected void onStop() {
        if (handler != null) {
            handler.stop();
        }
        super.onStop();
    }

    public static class CountdownImageDialogBuilder extends ImageDialog.ImageDialogBuilder {
        /**
         * -1 marks "no countdown", and zero or negative values also show nothing, since
         * setupCountdown needs a positive count.
         */
        long remainingTime = -1L;

        public CountdownImageDialogBuilder(final Context context) {
            super(context);
        }

        @Override
        public CountdownImageDialog build() {
            CountdownImageDialog dialog = new CountdownImageDialog<>(this);
            // make sure we have at least a title or a message!
            if (TextUtils.isEmpty(dialog.getTitle()) &&
                    TextUtils.isEmpty(dialog.getMessage())) {
                throw new IllegalStateException("Neither title nor message specified!");
            }
            return dialog;
        }

        public CountdownImageDialogBuilder countdown(long remainingTime) {
            this.remainingTime = remainingTime;
            return this;
        }
    }

    private void setupCountdown(final CountdownImageDialogBuilder builder) {
        if (countownText == null) {
            return;
        }

        if (builder.remainingTime == -1L) {
            return;
        }

        remaining = builder.remainingTime;

        if (remaining > 0L) {
            countownText.setText(StaticMethods.getTimeAsString(remaining));
            remaining -= 1L;
            countownText.setVisibility(View.VISIBLE);

            // The null check keeps a second LoopingHandler from being started for the same dialog.
            if (handler == null) {
                handler = new LoopingHandler(CountdownImageDialog.this::updateTime);
                handler.start(1000);
            }
        }
    }

    private void updateTime() {
        // remaining stays at 0, so every later tick posts the close event again until onStop stops
        // the handler. Example: countdown(3) shows 3 at once, 2 and 1 on the first two ticks, then
        // posts on the third.
        if (remaining <= 0) {
            EventBus.post(new CloseFragmentEvent());
            return;
        }

        // When the dialog is not showing, the label is left alone, but the count still drops by
        // one.
        if (isShowing() && countownText != null) {
            countownText.setText(StaticMethods.getTimeAsString(remaining));
        }

        remaining -= 1L;
    }
}
