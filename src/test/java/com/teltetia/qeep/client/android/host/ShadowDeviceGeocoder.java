package com.teltetia.qeep.client.android.host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder. On a device it asks a geocoding service, which is not reachable here: it
 * knows the places that the host command `location LAT LNG TOWN` named, and answers a reverse
 * lookup with those within 20 km, nearest first.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

    private static final List<Address> PLACES = new ArrayList<>();

    /** The device's geocoder calls the place at latitude, longitude by that name. */
    public static synchronized void name(double latitude, double longitude, String town) {
        Address a = new Address(Locale.getDefault());
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setLocality(town);
        PLACES.add(a);
    }

    @Implementation
    protected synchronized List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> near = new ArrayList<>();
        for (Address a : PLACES) {
            if (km(a, latitude, longitude) <= 20) near.add(a);
        }
        near.sort(Comparator.comparingDouble(a -> km(a, latitude, longitude)));
        return new ArrayList<>(near.subList(0, Math.min(maxResults, near.size())));
    }

    private static double km(Address a, double latitude, double longitude) {
        float[] m = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), latitude, longitude, m);
        return m[0] / 1000.0;
    }

    @Resetter
    public static synchronized void reset() {
        PLACES.clear();
    }
}
