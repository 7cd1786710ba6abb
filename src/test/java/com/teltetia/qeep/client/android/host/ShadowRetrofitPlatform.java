package com.teltetia.qeep.client.android.host;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * On a device Retrofit finds Android (java.vm.name "Dalvik") and hands enqueue() callbacks to the
 * main thread; under Robolectric it finds a plain JVM and runs them on OkHttp's threads.
 * This gives back the device's main-thread callback executor.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
