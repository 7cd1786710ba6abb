/*
 * Runs the runtime check for location permissions on behalf of BasePermissionActivity, with one
 * request code and one permission array for each entry point. Each WithPermissionCheck method
 * calls the matching granted hook if both permissions are held, hands a PermissionRequest to the
 * activity's rationale dialog when the system says a rationale is due, and otherwise asks the
 * system directly. onRequestPermissionsResult maps the system answer back to a granted hook,
 * onLocationDenied or onLocationNeverAskAgain by request code. The three nested request classes
 * let the rationale dialog resume or abandon a request later.
 */
package com.teltetia.qeep.client.android.activities.base;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

// @formatter:off

final class BasePermissionActivityPermissionsDispatcher {
    /**
     * Request codes 0 to 2 tell the three flows apart when the system result comes back;
     * onRequestPermissionsResult matches on them alone.
     */
    private static final int REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED = 0;

    private static final int REQUEST_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED = 1;

    private static final int REQUEST_ONLOCATIONPERMISSIONFORMAPSGRANTED = 2;

    /**
     * All three arrays hold the same fine and coarse pair, so each flow checks and requests
     * exactly the same permissions.
     */
    private static final String[] PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final String[] PERMISSION_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final String[] PERMISSION_ONLOCATIONPERMISSIONFORMAPSGRANTED = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Holds only static members, so it is never instantiated.
     */
    private BasePermissionActivityPermissionsDispatcher() {
    }

    /**
     * Example: with neither permission held and a rationale due, the activity shows its dialog,
     * and nothing is requested until the request object's proceed is called.
     */
    static void onLocationPermissionForLastLocationGrantedWithPermissionCheck(@NonNull BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED)) {
            target.onLocationPermissionForLastLocationGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED)) {
                target.showRationaleForLocationPermission(new BasePermissionActivityOnLocationPermissionForLastLocationGrantedPermissionRequest(target));
            } else {
                // The result returns to the activity's onRequestPermissionsResult with code 0,
                // which forwards it back here.
                ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED, REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED);
            }
        }
    }

    static void onLocationPermissionForLocationUpdatesGrantedWithPermissionCheck(@NonNull BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED)) {
            target.onLocationPermissionForLocationUpdatesGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED)) {
                target.showRationaleForLocationPermission(new BasePermissionActivityOnLocationPermissionForLocationUpdatesGrantedPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED, REQUEST_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED);
            }
        }
    }

    static void onLocationPermissionForMapsGrantedWithPermissionCheck(@NonNull BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSIONFORMAPSGRANTED)) {
            target.onLocationPermissionForMapsGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONFORMAPSGRANTED)) {
                target.showRationaleForLocationPermission(new BasePermissionActivityOnLocationPermissionForMapsGrantedPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSIONFORMAPSGRANTED, REQUEST_ONLOCATIONPERMISSIONFORMAPSGRANTED);
            }
        }
    }

    /**
     * Called with the activity's results; codes other than the three above fall through to the
     * default and do nothing.
     */
    static void onRequestPermissionsResult(@NonNull BasePermissionActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED:
                // Counts as a grant only if every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationPermissionForLastLocationGranted();
                } else {
                    // A denial after which no rationale is due is read as never ask again, for
                    // example after the user chose not to be asked again, and leads to the
                    // settings dialog; otherwise it is a plain denial that gets counted.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                break;
            case REQUEST_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationPermissionForLocationUpdatesGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                break;
            case REQUEST_ONLOCATIONPERMISSIONFORMAPSGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationPermissionForMapsGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONFORMAPSGRANTED)) {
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

    /**
     * Carries a pending maps request from the rationale dialog back to the system; the weak
     * reference lets a destroyed activity be collected, in which case proceed and cancel do
     * nothing.
     */
    private static final class BasePermissionActivityOnLocationPermissionForMapsGrantedPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityOnLocationPermissionForMapsGrantedPermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = weakTarget.get();
            if (target == null) return;
            // Re-issues the request with the same code so the result reaches the maps branch of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, BasePermissionActivityPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSIONFORMAPSGRANTED, REQUEST_ONLOCATIONPERMISSIONFORMAPSGRANTED);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling counts as a denial.
            target.onLocationDenied();
        }
    }

    /**
     * Same as the maps request, but for the location-updates flow with code 1.
     */
    private static final class BasePermissionActivityOnLocationPermissionForLocationUpdatesGrantedPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityOnLocationPermissionForLocationUpdatesGrantedPermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, BasePermissionActivityPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED, REQUEST_ONLOCATIONPERMISSIONFORLOCATIONUPDATESGRANTED);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }
    }

    /**
     * Same pattern for the last-location flow with code 0.
     */
    private static final class BasePermissionActivityOnLocationPermissionForLastLocationGrantedPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityOnLocationPermissionForLastLocationGrantedPermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, BasePermissionActivityPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED, REQUEST_ONLOCATIONPERMISSIONFORLASTLOCATIONGRANTED);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }
    }
}
