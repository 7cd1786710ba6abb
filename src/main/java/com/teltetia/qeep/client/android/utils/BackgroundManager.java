package com.teltetia.qeep.client.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered listeners when the app comes to the foreground and when it goes to the
 * background. It counts the started activities that implement Notifier: the app is in the
 * foreground while at least one of them is started.
 */
public final class BackgroundManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Receives the foreground/background changes.
     */
    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Marks the activities whose visibility keeps the app in the foreground.
     */
    public interface Notifier {
    }

    private static BackgroundManager INSTANCE;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private int startedActivities = 0;

    public static synchronized BackgroundManager get(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new BackgroundManager(application);
        }
        return INSTANCE;
    }

    private BackgroundManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activity instanceof Notifier) {
            startedActivities++;
            if (startedActivities == 1) {
                for (Listener listener : listeners) {
                    listener.onBecameForeground();
                }
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity instanceof Notifier && startedActivities > 0) {
            startedActivities--;
            if (startedActivities == 0) {
                for (Listener listener : listeners) {
                    listener.onBecameBackground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
