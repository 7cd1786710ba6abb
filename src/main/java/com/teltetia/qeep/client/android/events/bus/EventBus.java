/*
 * Wraps one process-wide Otto Bus that accepts posts from any thread. register and unregister
 * ignore null and swallow bus exceptions, and post drops null events.
 */
package com.teltetia.qeep.client.android.events.bus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class EventBus extends Thread {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);
    private final Object event;

    private EventBus(final Object event) {
        this.event = event;
    }

    public static void register(final Object object) {
        if (object == null) return;
        try {
            BUS.register(object);
        } catch (IllegalArgumentException ignored) {
            //Class has already been registered
        }
    }

    public static void unregister(final Object object) {
        if (object == null) return;
        try {
            BUS.unregister(object);
        } catch (Exception ignored) {
        }
    }

    public static void post(final Object event) {
        post(event, true);
    }

    public static void post(final Object event, final boolean onMainThread) {
        if (event == null) return;
        // true posts synchronously on the calling thread, and nothing here switches to the main
        // thread. false starts a fresh thread per event, so subscribers run off the caller's
        // thread.
        if (onMainThread) {
            BUS.post(event);
        } else {
            postToBackgroundThread(event);
        }
    }

    private static void postToBackgroundThread(final Object event) {
        new Thread(new EventBus(event)).start();
    }

    @Override
    public void run() {
        // This instance has no Runnable target, so super.run() does nothing before the post.
        super.run();
        BUS.post(event);
    }

}
