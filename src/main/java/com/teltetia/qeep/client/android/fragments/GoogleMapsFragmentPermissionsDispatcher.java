/*
 * Gates turning on the map's location feature behind fine and coarse location permissions.
 * enableGoogleMapsLocationWithPermissionCheck calls the fragment at once when both permissions are
 * held, and otherwise requests them with code 3. The fragment must forward the result to
 * onRequestPermissionsResult, which enables location only when PermissionUtils confirms the
 * grants.
 */
package com.teltetia.qeep.client.android.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class GoogleMapsFragmentPermissionsDispatcher {
  private static final int REQUEST_ENABLEGOOGLEMAPSLOCATION = 3;

  private static final String[] PERMISSION_ENABLEGOOGLEMAPSLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private GoogleMapsFragmentPermissionsDispatcher() {
  }

  static void enableGoogleMapsLocationWithPermissionCheck(@NonNull GoogleMapsFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_ENABLEGOOGLEMAPSLOCATION)) {
      target.enableGoogleMapsLocation();
    } else {
      target.requestPermissions(PERMISSION_ENABLEGOOGLEMAPSLOCATION, REQUEST_ENABLEGOOGLEMAPSLOCATION);
    }
  }

  static void onRequestPermissionsResult(@NonNull GoogleMapsFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ENABLEGOOGLEMAPSLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.enableGoogleMapsLocation();
      }
      break;
      // Any other request code is ignored, and so is a denial under code 3, which leaves location
      // off.
      default:
      break;
    }
  }
}
