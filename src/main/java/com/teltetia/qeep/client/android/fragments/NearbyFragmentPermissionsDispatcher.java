/*
 * Routes NearbyFragment's request for fine and coarse location. If both are already held, it calls
 * the granted handler directly; otherwise it takes the rationale path or asks the system. Results
 * for its request code are later mapped to the granted, denied or never-ask-again handler. The
 * rationale path gives the fragment a request object that holds only a weak reference, so a
 * pending rationale does not keep the fragment reachable.
 */
package com.teltetia.qeep.client.android.fragments;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NearbyFragmentPermissionsDispatcher {

  /**
   * The same code is used to request and to recognise results in onRequestPermissionsResult.
   * Results with any other code are ignored.
   */
  private static final int REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED = 4;

  private static final String[] PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private NearbyFragmentPermissionsDispatcher() {
  }

  static void onLocationPermissionForLastLocationGrantedWithPermissionCheck(NearbyFragment target) {
    FragmentActivity activity = target.requireActivity();
    String[] permissions = PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED;
    if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
      target.onLocationPermissionForLastLocationGranted();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
        target.showRationaleForLocationPermission(new NearbyFragmentOnLocationPermissionForLastLocationGrantedPermissionRequest(target));
      } else {
        target.requestPermissions(permissions, REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED);
      }
    }
  }

  static void onRequestPermissionsResult(NearbyFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onLocationPermissionForLastLocationGranted();
      } else {
        // A refusal with no rationale left to show is treated as never-ask-again; one with a
        // rationale counts as a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED)) {
          target.onLocationNeverAskAgain();
        } else {
          target.onLocationDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class NearbyFragmentOnLocationPermissionForLastLocationGrantedPermissionRequest implements PermissionRequest {
    private final WeakReference<NearbyFragment> weakTarget;

    private NearbyFragmentOnLocationPermissionForLastLocationGrantedPermissionRequest(NearbyFragment target) {
      this.weakTarget = new WeakReference<NearbyFragment>(target);
    }

    @Override
    public void proceed() {
      // If the fragment has been collected in the meantime, proceed and cancel do nothing.
      NearbyFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED, REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED);
    }

    @Override
    public void cancel() {
      NearbyFragment target = weakTarget.get();
      if (target == null) return;
      target.onLocationDenied();
    }
  }
}
