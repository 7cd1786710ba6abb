/*
 * Wraps the Android Geocoder behind a small interface. geoCoder builds an anonymous IGeoCoder
 * bound to one Context and one result count. Its reverseGeoCoding turns coordinates into a list of
 * addresses, and its geoCoding turns an address string into the first match's coordinates. Both
 * methods swallow IOException and IllegalArgumentException and report failure as null instead of
 * throwing, and they share one stored address list between calls.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public final class LocationUtils {

    private static final double DEFAULT_LATITUDE  = 0.0D;
    private static final double DEFAULT_LONGITUDE = 0.0D;

    private static final String TAG = LocationUtils.class.getSimpleName();

    private LocationUtils() {}

    /**
     * Returns a new LatLng at 0,0 on each call, as a fallback position for callers that have no
     * real one.
     */
    public static LatLng getDefaultZeroLocation() { return new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE); }

    public interface IGeoCoder {
        List<Address> reverseGeoCoding(final double latitude, final double longitude);
        LatLng geoCoding(final String address);
    }

    /**
     * numberOfResults is passed unchanged to every Geocoder lookup as the maximum number of
     * results.
     */
    public static IGeoCoder geoCoder(final Context context, final int numberOfResults) {
        return new IGeoCoder() {
            // Shared by both methods and kept between calls; a skipped or failed reverse lookup
            // clears it, while a failed geoCoding lookup leaves the last stored list in place.
            List<Address> addresses = null;

            @Override
            public List<Address> reverseGeoCoding(final double latitude, final double longitude) {
                Geocoder geocoder = null;
                // Cleared first so that a null context or a thrown exception returns null rather
                // than the previous call's list.
                addresses = null;
                try {
                    if (context != null) {
                        geocoder = new Geocoder(context);
                        addresses = geocoder.getFromLocation(latitude, longitude, numberOfResults);
                    }
                } catch (IOException | IllegalArgumentException e) {
                }
                return addresses;
            }

            @Override
            public LatLng geoCoding(final String address) {
                LatLng geoResult = null;
                Geocoder geoCoder = null;

                try {
                    geoCoder = new Geocoder(context);
                    addresses = geoCoder.getFromLocationName(address, numberOfResults);
                    // Only the first result is used, and an empty or null list leaves geoResult
                    // null.
                    if (addresses != null && addresses.size() > 0) {
                        geoResult = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                    }
                } catch (IOException | IllegalArgumentException e) {
                }
                return geoResult;
            }
        };
    }
}
