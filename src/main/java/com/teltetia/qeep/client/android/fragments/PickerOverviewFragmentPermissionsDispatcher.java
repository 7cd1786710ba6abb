/*
 * Opens the gallery picture picker of a PickerOverviewFragment only once both storage permissions
 * are granted, using PermissionsDispatcher's PermissionUtils helpers. The fragment calls
 * openGalleryPicturePickerWithPermissionCheck, which opens the picker at once, shows a rationale
 * dialog that can request later, or requests directly. The fragment must pass its permission
 * results to onRequestPermissionsResult, which matches them by request code.
 */
package com.teltetia.qeep.client.android.fragments;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PickerOverviewFragmentPermissionsDispatcher {
    /**
     * Ties the request to its result, since onRequestPermissionsResult acts only on this code and
     * ignores any other.
     */
    private static final int REQUEST_OPENGALLERYPICTUREPICKER = 5;

    private static final String[] PERMISSION_OPENGALLERYPICTUREPICKER = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private PickerOverviewFragmentPermissionsDispatcher() {
    }

    static void openGalleryPicturePickerWithPermissionCheck(PickerOverviewFragment target) {
        FragmentActivity activity = target.requireActivity();
        // Both permissions must already be held, otherwise the request path below runs.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_OPENGALLERYPICTUREPICKER)) {
            target.openGalleryPicturePicker();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERYPICTUREPICKER)) {
            target.showPermissionDialog(new PickerOverviewFragmentOpenGalleryPicturePickerPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_OPENGALLERYPICTUREPICKER, REQUEST_OPENGALLERYPICTUREPICKER);
        }
    }

    static void onRequestPermissionsResult(PickerOverviewFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENGALLERYPICTUREPICKER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGalleryPicturePicker();
                } else {
                    // After a denial the dialog is shown only when no rationale would be offered,
                    // which typically means the system will not prompt again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERYPICTUREPICKER)) {
                        target.showPermissionDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a pending rationale dialog does not keep it alive, and proceed
     * does nothing once it is gone; cancel takes no action.
     */
    private static final class PickerOverviewFragmentOpenGalleryPicturePickerPermissionRequest implements PermissionRequest {
        private final WeakReference<PickerOverviewFragment> weakTarget;

        private PickerOverviewFragmentOpenGalleryPicturePickerPermissionRequest(PickerOverviewFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PickerOverviewFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENGALLERYPICTUREPICKER, REQUEST_OPENGALLERYPICTUREPICKER);
        }

        @Override
        public void cancel() {
        }
    }
}
