package com.teltetia.qeep.client.android;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.Storage;

/**
 * The application: sets up storage, the API client and Fresco before any screen starts.
 */
public class App extends WebSocketApplication {

    /** Below this much free heap, images are loaded one size smaller. */
    private static final long LOW_MEMORY_LIMIT_IN_BYTES = 16L * 1024 * 1024;

    public static boolean LOW_MEMORY_MODE;

    private static boolean activityVisible;

    @Override
    public void onCreate() {
        Storage.init(this);
        LocalPersistent.init();
        QeepApi.initWithBaseURL(BuildConfig.API_BASE_URL, this);
        Fresco.initialize(this);
        super.onCreate();
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static void checkLowMemory() {
        final Runtime runtime = Runtime.getRuntime();
        final long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        LOW_MEMORY_MODE = free < LOW_MEMORY_LIMIT_IN_BYTES;
    }
}
