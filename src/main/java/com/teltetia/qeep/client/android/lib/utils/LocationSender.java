package com.teltetia.qeep.client.android.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;

import java.util.HashMap;
import java.util.Map;

public class LocationSender {

  private static final int FIFTEEN_MINUTES = 1000 * 60 * 15;
  // A new location is always better than no location, but we need to
  // decide whether it is better than our current best estimate. If it is
  // more accurate then it is certainly better. If it is only somewhat less
  // accurate it might still be better to use the new location. Here we use
  // 500 meters accuracy as the basis for estimating how much less accurate
  // we will accept the new location to be.
  private static final int ACCURACY_BASIS_IN_METER = 500;

  final Logger LOGGER = new Logger(LocationSender.class);
  AbstractQeepActivity context;
  LocationManager locationManager;

  public LocationSender(AbstractQeepActivity ctx) {
    context = ctx;
    if (ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
      locationManager = (LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
      if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
        Location lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (lastLocation != null) {
          Registry.get().set("androidLocation", lastLocation.getLatitude() + ";" + lastLocation.getLongitude());
          Registry.get().set("androidLocationTs", String.valueOf(lastLocation.getTime()));
          LOGGER.info("last known location: " + lastLocation);
          ctx.onLocationChanged(lastLocation);
        }
      }
    }
  }

  public void start() {
    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION) &&
        locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ) {
      final LocationListener listener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onLocationChanged(final Location location) {
          String latitude = String.valueOf(location.getLatitude());
          String longitude = String.valueOf(location.getLongitude());
          String locationTS = String.valueOf(location.getTime());

          Registry registry = Registry.get();
          if (registry != null) {
            registry.set("androidLocation", latitude + ";" + longitude);
            registry.set("androidLocationTs", String.valueOf(locationTS));
          }
          final Map<String, String> map = new HashMap<String, String>();
          map.put("androidLocation", latitude + ";" + longitude);
          map.put("androidLocationTs", String.valueOf(locationTS));

          try {
            context.onLocationChanged(location);
          } catch (Exception e) {
            LOGGER.error("couldn't send update location event: " + e, e);
          }

          new Thread(new Runnable() {
            @Override
            public void run() {
              int i = 0;
              // wait half a second and try again
              while((ConnectionService.get() == null || !ConnectionService.get().isConnectionAlive()) && i < 120) {
                Tools.sleep(500);
                i++;
              }
              if (ConnectionService.get() != null && ConnectionService.get().isConnectionAlive()) {
                ConnectionService.get().sendPacket('N', "", map, null, true);
                LOGGER.info("location send: " + String.valueOf(location));
              }
            }
          }).start();

          locationManager.removeUpdates(this);
        }
      };
      try {
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 1000.0f, listener, null);
      }
      catch (Exception e){
        Tools.sendException("(location-failed)", e, null);
      }
    }

  }

  /** Determines whether one Location reading is better than the current Location fix
   * @param location  The new Location that you want to evaluate
   * @param currentBestLocation  The current Location fix, to which you want to compare the new one
   */
  private boolean isBetterLocation(Location location, Location currentBestLocation) {
    boolean ret = true;
    if (currentBestLocation != null) {
      // A new location is always better than no location
      // Check whether the new location fix is newer or older
      long timeDelta = location.getTime() - currentBestLocation.getTime();
      boolean isSignificantlyNewer = timeDelta > FIFTEEN_MINUTES;
      boolean isSignificantlyOlder = timeDelta < -FIFTEEN_MINUTES;
      boolean isNewer = timeDelta > 0;

      // If it's been more than fifteen minutes since the current location, use the new location
      // because the user has likely moved
      if (!isSignificantlyNewer) {
        // If the new location is more than fifteen minutes older, it must be worse
        if (isSignificantlyOlder) {
          ret  = false;
        }
        else {
          // Check whether the new location fix is more or less accurate
          int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
          boolean isLessAccurate = accuracyDelta > 0;
          boolean isMoreAccurate = accuracyDelta < 0;
          boolean isSignificantlyLessAccurate = accuracyDelta > ACCURACY_BASIS_IN_METER;

          // Check if the old and new location are from the same provider
          boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

          // Determine location quality using a combination of timeliness and accuracy
          if (isMoreAccurate) {
            LOGGER.debug("location is more accurate");
          }
          else {
            if (isNewer && !isLessAccurate) {
              LOGGER.debug("lcoation is newer and not less accurate");
            }
            else {
              if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                LOGGER.debug("location is newer and not significantly less accurate and is from the same provider");
              }
              else {
                ret = false;
              }
            }
          }
        }
      }
    }
    return ret;
  }

  /** Checks whether two providers are the same */
  private boolean isSameProvider(String provider1, String provider2) {
    return provider1 == null ? provider2 == null : provider1.equals(provider2);
  }
}
