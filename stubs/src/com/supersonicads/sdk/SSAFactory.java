// Stand-in for the Supersonic Ads SDK (com.supersonicads.sdk), which no Maven repository serves.
// There is no offer wall to show: showOfferWall reports onOWShowFail, on the main thread.
package com.supersonicads.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonicads.sdk.listeners.OnOfferWallListener;

import java.util.Map;

public final class SSAFactory {

    private static Publisher instance;

    private SSAFactory() {
    }

    public static synchronized SSAPublisher getPublisherInstance(Activity activity) {
        if (instance == null || instance.released) {
            instance = new Publisher();
        }
        return instance;
    }

    private static final class Publisher implements SSAPublisher {
        private boolean released;
        private boolean paused;

        @Override
        public void onResume(Activity activity) {
            paused = false;
        }

        @Override
        public void onPause(Activity activity) {
            paused = true;
        }

        @Override
        public void release(Activity activity) {
            released = true;
        }

        /**
         * Unlike the Supersonic SDK, no wall is shown; as the failure is posted to the main
         * looper, a caller on the main thread hears it only after this returns.
         */
        @Override
        public void showOfferWall(String applicationKey, String applicationUserId, Map<String, String> extraParameters,
                final OnOfferWallListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onOWShowFail("offer wall not available");
                }
            });
        }
    }
}
