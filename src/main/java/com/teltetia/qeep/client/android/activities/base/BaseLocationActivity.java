/*
 * Feeds device locations into the location view model in two ways: a one-shot last-known location
 * once permission is granted, and fused-provider updates while the activity is resumed. setup
 * builds the view model, the callback, the client and the request; onResume starts updates if none
 * are active and permission is held, and onPause removes them. The requesting flag is saved across
 * recreation, but setup resets it to false.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.fragments.GoogleMapsFragment;
import com.teltetia.qeep.client.android.model.viewmodel.LocationViewModel;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

public abstract class BaseLocationActivity extends BasePermissionActivity implements OnSuccessListener<Location> {

    private static final String REQUESTING_LOCATION_UPDATES_KEY = "requesting-location-updates-key";

    /**
     * Keeps startLocationUpdates from registering twice; set in requestLocationUpdates and cleared
     * in stopLocationUpdates and setup.
     */
    private boolean mRequestingLocationUpdates;
    /**
     * Changed only through setLocation; the location callbacks in this class send fixes to the
     * view model and not here.
     */
    private Location mLocation;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;
    protected LocationViewModel locationViewModel;
    private LocationCallback locationCallback;

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(REQUESTING_LOCATION_UPDATES_KEY, mRequestingLocationUpdates);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the flag only when it was saved; setup later assigns false, so whichever of the
        // two runs last decides the value.
        if (savedInstanceState != null) {
            if (savedInstanceState.keySet().contains(REQUESTING_LOCATION_UPDATES_KEY)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(REQUESTING_LOCATION_UPDATES_KEY);
            }
        }
    }

    public void setLocation(final Location location) {
        this.mLocation = location;
    }

    public Location getLocation() {
        return mLocation;
    }

    @Override
    public void setup() {
        super.setup();

        mRequestingLocationUpdates = false;
        locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);

        // Forwards only the first non-null location of each batch and then returns. For a batch of
        // [null, A, B], A reaches the view model and B is dropped.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                Log.d(getLogTag(), "LOCATION: onLocationResult not null");
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Log.d(getLogTag(), "LOCATION: location not null: " + location.toString());
                        if (locationViewModel != null) {
                            locationViewModel.updateLocation(location);
                        }
                        return;
                    }
                }
            }
        };
        Log.d(getLogTag(), "LOCATION: creating location provider client()");
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationRequest = new LocationRequest();
        // location updates at most once per hour
        locationRequest.setInterval(3600000L);
        locationRequest.setFastestInterval(3600000L);

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onLocationPermissionForMapsGranted() {
        super.onLocationPermissionForMapsGranted();
        // Replaces the content with a map fragment, passing null and "home" as its arguments.
        setContentFragment(GoogleMapsFragment.newInstance(null, "home"));
    }

    /**
     * Handler when location permission is granted -> get last known location *once*
     */
    @Override
    public void onLocationPermissionForLastLocationGranted() {
        super.onLocationPermissionForLastLocationGranted();
        Log.d(getLogTag(), "LOCATION: requestLastLocation()");
        // The client is null until setup runs; in that case no request is made.
        FusedLocationProviderClient client = mFusedLocationClient;
        if (client != null) {
            // The listener is bound to this activity, and the result arrives in onSuccess below;
            // the last location may be null when the device has no cached fix.
            client.getLastLocation().addOnSuccessListener(this, this);
        }
    }

    /**
     * Handler for location updates
     */
    @Override
    public void requestLocationUpdates() {
        super.requestLocationUpdates();
        mRequestingLocationUpdates = true;
        Log.d(getLogTag(), "LOCATION: requestLocationUpdates()");
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * User location callback
     */
    @Override
    public void onSuccess(final Location location) {
        Log.d(getLogTag(), "LOCATION: onSuccess(): Location request");
        // A null last location is ignored, so the view model keeps its previous value.
        if (location != null) {
            Log.d(getLogTag(), "LOCATION: onSuccess(): Location not null:" + location.toString());
            if (locationViewModel != null) {
                locationViewModel.updateLocation(location);
            }
        }
    }

    private void startLocationUpdates() {
        // Updates start only when none are active and the permission is held, so repeated resumes
        // do not stack callbacks.
        if (!mRequestingLocationUpdates) {
            if (hasLocationPermission()) {
                requestLocationUpdates();
            }
        }
    }

    /**
     * Paired with onPause, so hourly updates run only while the activity is in the foreground.
     */
    private void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(locationCallback);
        mRequestingLocationUpdates = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }
}
