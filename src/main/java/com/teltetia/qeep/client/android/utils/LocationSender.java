package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.network.ConnectionService;

import java.util.HashMap;
import java.util.Map;

/**
 * Seeds the registry with the last known network location, then sends one fresh network fix to the
 * server.
 */
public class LocationSender {

  /**
   * 1000 * 60 * 15 = 900000 ms.
   */
  private final static int FIFTEEN_MINUTES = 1000 * 60 * 15;
  private final static int ACCURACY_BASIS_IN_METER = 500;
  private final AbstractActivity context;
  private LocationManager locationManager;

  private final Logger LOGGER = new Logger(LocationSender.class);

  public LocationSender(AbstractActivity context) {
    this.context = context;
    // Without the location feature, locationManager stays null and start() does nothing.
    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
      locationManager =
              (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      // use the last known location if the network provider is enabled
      if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
        // Stored as "lat;lon" with the fix time in epoch ms, the same format the listener in
        // start() writes.
        Location l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (l != null) {
          Registry.get().set("androidLocation", l.getLatitude() + ";" + l.getLongitude());
          Registry.get().set("androidLocationTs", String.valueOf(l.getTime()));
          LOGGER.info("last known location: " + l);
          context.onLocationChanged(l);
        }
      }
    }
  }

  // first check if there is a provider enabled
  public void start() {
    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
      if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
        // The listener removes itself after its first update, so each start() sends at most one
        // fix.
        LocationListener locationListener = new LocationListener() {
          public void onLocationChanged(Location location) {

            String lon = String.valueOf(location.getLongitude());
            String lat = String.valueOf(location.getLatitude());
            String time = String.valueOf(location.getTime());

            Registry r = Registry.get();
            if (r != null) {
              r.set("androidLocation", lat + ";" + lon);
              r.set("androidLocationTs", time);
            }

            // A separate map holds the packet data, so it is sent even when the registry is null.
            final Map<String, String> locationData = new HashMap<String, String>();
            locationData.put("androidLocation", lat + ";" + lon);
            locationData.put("androidLocationTs", time);
            try {
              LocationSender.this.context.onLocationChanged(location);
            } catch (Exception e) {
              LOGGER.error("couldn't send update location event: " + e, e);
            }
            // Polls off the caller's thread up to 120 × 500 ms = 60 s for a live connection. If
            // none comes, the fix is not sent.
            new Thread(new Runnable() {
              public void run() {
                try {
                  int i = 0;
                  while ((ConnectionService.get() == null ||
                          !ConnectionService.get().isConnectionAlive()) &&
                          i < 120) {
                    Tools.sleep(500);
                    i++;
                  }
                  if (ConnectionService.get() != null && ConnectionService.get().isConnectionAlive()) {
                    ConnectionService.get().sendPacket('N', "", locationData, null, true);
                    LOGGER.info("location send: " + String.valueOf(location));
                  }
                } catch (Exception e) {
                  LOGGER.warn("couldn't send location: " + e.getMessage());
                }
              }
            }).start();

            // unregister the location listener after the first update
            locationManager.removeUpdates(this);
          }

          public void onStatusChanged(String provider, int status, Bundle extras) {
          }

          public void onProviderEnabled(String provider) {
          }

          public void onProviderDisabled(String provider) {
          }
        };

        // A null looper means the calling thread's looper, so the request is posted to the UI
        // thread. Updates come at most every 10000 ms or 1000 m. Failures are reported with
        // sendException.
        context.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            try {
              locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 1000, locationListener, null);
            } catch (Exception e) {
              Tools.sendException("(location-failed)", e, null, context);
            }
          }
        });
      }
    }
  }

  /**
   * Determines whether one Location reading is better than the current Location fix
   *
   * @param location            The new Location that you want to evaluate
   * @param currentBestLocation The current Location fix, to which you want to compare the new one
   */
  private boolean isBetterLocation(Location location, Location currentBestLocation) {
    // A time gap over 15 minutes decides alone; otherwise accuracy decides, where a lower value is
    // better. Example: a newer fix 400 m less accurate wins only from the same provider; one 600 m
    // less accurate never wins.
    boolean newLocationIsBetter = false;
    if (currentBestLocation == null) {
      // A new location is always better than no location
      newLocationIsBetter = true;
    } else {
      // Check whether the new location fix is newer or older
      long timeDelta = location.getTime() - currentBestLocation.getTime();
      boolean isSignificantlyNewer = timeDelta > FIFTEEN_MINUTES;
      boolean isSignificantlyOlder = timeDelta < -FIFTEEN_MINUTES;
      boolean isNewer = timeDelta > 0;

      // If it's been more than fifteen minutes since the current location, use the new location
      // because the user has likely moved
      if (isSignificantlyNewer) {
        newLocationIsBetter = true;
        // If the new location is more than fifteen minutes older, it must be worse
      } else if (isSignificantlyOlder) {
        newLocationIsBetter = false;
      } else {
        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > ACCURACY_BASIS_IN_METER;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

        if (isMoreAccurate) {
          newLocationIsBetter = true;
          LOGGER.debug("location is more accurate");
        } else if (isNewer && !isLessAccurate) {
          newLocationIsBetter = true;
          LOGGER.debug("lcoation is newer and not less accurate");
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
          newLocationIsBetter = true;
          LOGGER.debug("location is newer and not significantly less accurate and is from the same provider");
        }
      }
    }
    return newLocationIsBetter;
  }

  /**
   * Checks whether two providers are the same
   */
  private boolean isSameProvider(String provider1, String provider2) {
    // Two null providers count as the same.
    if (provider1 == null) {
      return provider2 == null;
    }
    return provider1.equals(provider2);
  }
}
