/*
 * Calls a delegate again and again at a fixed interval by posting a delayed empty message to
 * itself, then reposting it after each callback while the running flag is set. start sets the
 * interval and arms the loop, while stop clears the flag and drops the pending message.
 */
package com.teltetia.qeep.client.android.utils;

import android.os.Handler;
import android.os.Message;

public class LoopingHandler extends Handler {

    private static final int MSG_ZERO = 0;
    private long delay = 1000;
    private boolean running = false;
    private final LoopingHandlerDelegate delegate;

    public LoopingHandler(final LoopingHandlerDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        delegate.onDelayExpired();

        if (isRunning()) {
            // Rescheduled only after the delegate has run, so calling stop inside onDelayExpired
            // ends the loop.
            sendEmptyMessageDelayed(MSG_ZERO, delay);
        }
    }

    public void start(final long millis) {
        delay = millis;
        running = true;
        // Dropping any pending message first keeps a restart from running two loops side by side.
        removeMessages(MSG_ZERO);
        sendEmptyMessageDelayed(MSG_ZERO, millis);
    }

    public void start(final int millis) { start(Long.valueOf(millis).longValue()); }

    public void stop() {
        running = false;
        removeMessages(MSG_ZERO);
    }

    public boolean isRunning() { return running; }

    /**
     * Clearing the flag this way leaves a pending message in place, so the delegate fires once
     * more and then the loop stops.
     */
    public void setRunning(final boolean running) { this.running = running; }

    public interface LoopingHandlerDelegate {
        void onDelayExpired();
    }
}
