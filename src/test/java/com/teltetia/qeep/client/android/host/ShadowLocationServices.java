/*
 * Replaces the Play services entry points that hand out a fused location client, so each call
 * returns a dynamic proxy backed by the context's LocationManager and its GPS provider. The proxy
 * answers the last-location request, callback-based update requests and their removal, and the
 * Object methods; any other client method throws UnsupportedOperationException naming the method.
 * Each proxy keeps its own callback-to-listener map, so updates must be removed through the same
 * client object that requested them.
 */
package com.teltetia.qeep.client.android.host;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * On a device the fused location client asks Play services, which read the device's location
 * providers; under Robolectric no Play services process answers. Here the fused client reads the
 * device's GPS provider (Robolectric's LocationManager, set by the host command `location LAT LNG`):
 * last location, updates to a LocationCallback, and their removal.
 */
@Implements(className = "com.google.android.gms.location.LocationServices", isInAndroidSdk = false)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    /**
     * Every call builds a new proxy and a new map; the LocationManager is looked up once here and
     * captured by the handler.
     */
    private static FusedLocationProviderClient client(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Lets removal find the exact listener given to the LocationManager; a second request with
        // the same callback replaces the entry, leaving the earlier listener registered.
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, m, args) -> {
                    // Methods with no parameters, such as hashCode, arrive with null args, so n is
                    // counted this way to keep the length checks from throwing.
                    int n = args == null ? 0 : args.length;
                    if (m.getName().equals("getLastLocation") && n == 0) {
                        // An already-completed Task whose result is null when the GPS provider has
                        // no last location.
                        return Tasks.forResult(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                    }
                    // Only the three-argument overload with a LocationCallback second is handled;
                    // the request in args[0] is ignored, updates come at zero minimum time and
                    // distance, and a null Looper falls back to the main looper.
                    if (m.getName().equals("requestLocationUpdates") && n == 3 && args[1] instanceof LocationCallback) {
                        LocationCallback callback = (LocationCallback) args[1];
                        // Each single Location reaches the callback wrapped in a one-element
                        // LocationResult.
                        LocationListener l = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                        listeners.put(callback, l);
                        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, l,
                                args[2] != null ? (Looper) args[2] : Looper.getMainLooper());
                        return Tasks.forResult(null);
                    }
                    if (m.getName().equals("removeLocationUpdates") && args[0] instanceof LocationCallback) {
                        LocationListener l = listeners.remove(args[0]);
                        if (l != null) lm.removeUpdates(l);
                        return Tasks.forResult(null);
                    }
                    if (m.getDeclaringClass() == Object.class) {
                        // Equality is identity and hashCode the identity hash, so a client equals
                        // only itself.
                        return m.getName().equals("equals") ? proxy == args[0]
                                : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "FusedLocationProviderClient(device GPS)";
                    }
                    throw new UnsupportedOperationException(m.getName());
                });
    }
}
