// Stand-in for play-services-maps' MapsInitializer (it replaces the served class in the build,
// which loads the Maps module of Google Play services): the map stand-ins need no set-up, so
// initializing succeeds at once with the renderer asked for.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** 0: ConnectionResult.SUCCESS. */
    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        if (callback != null) {
            callback.onMapsSdkInitialized(preferredRenderer);
        }
        return 0;
    }

    public enum Renderer {
        LATEST
    }
}
