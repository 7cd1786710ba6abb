/*
 * Runs the location permission flow for activities that extend this class. The three request
 * methods hand off to BasePermissionActivityPermissionsDispatcher, which calls one of the empty
 * granted hooks, asks the system, or routes back here for a rationale dialog. showRationaleDialog
 * keeps the pending PermissionRequest in a field until onDialogResult reads and clears it, so the
 * dialog result decides whether the system request goes ahead. Declines are counted on the server,
 * and the never-ask-again path offers a button that opens the app's system settings page.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.NeverAskAgainPermissionDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.RationalPermissionDialogFragment;
import com.teltetia.qeep.client.android.model.rto.DeclineCounterRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;

import java.util.Map;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BasePermissionActivity extends BaseDeepLinkActivity {


    /**
     * The request waiting on the rationale dialog; onDialogResult clears it on every dialog
     * result, whatever the request code, so only the latest rationale can still proceed.
     */
    private PermissionRequest tmpPermissionRequest;

    /**
     * True only when both fine and coarse location are granted.
     */
    public boolean hasLocationPermission() {
        return (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public void requestMapsLocation() {
        BasePermissionActivityPermissionsDispatcher.onLocationPermissionForMapsGrantedWithPermissionCheck(this);
    }

    public void requestLastLocation() {
        BasePermissionActivityPermissionsDispatcher.onLocationPermissionForLastLocationGrantedWithPermissionCheck(this);
    }

    public void requestLocationUpdates() {
        BasePermissionActivityPermissionsDispatcher.onLocationPermissionForLocationUpdatesGrantedWithPermissionCheck(this);
    }

    public void showRationaleForLocationPermission(final PermissionRequest request) {
        showRationaleDialog(R.drawable.ic_dialog_location, R.string.permission_location_rationale_title, R.string.permission_location_rationale_message, request, RequestCode.REQUEST_CODE_PERMISSION_DIALOG_LOCATION);
    }

    //Step 1: Permission Needed
    public void onLocationPermissionForLastLocationGranted() {

    }

    /**
     * The granted hooks do nothing here, so a grant has no effect unless a subclass overrides
     * them.
     */
    public void onLocationPermissionForLocationUpdatesGranted() {

    }

    public void onLocationPermissionForMapsGranted() {

    }

    //Step 2.1: Permission Denied
    //Show when permission gets denied. This could be when the user has denied the permission via the Request Permission screen
    void onLocationDenied() {
        // Reached from the dispatcher on a plain denial and from the cancel of a pending rationale
        // request.
        incrementLocationPermissionDeclinedCounter();
    }

    /**
     * Increments the Location Permission decline counter.
     */
    public void incrementLocationPermissionDeclinedCounter() {
        // The call runs in the background and its result is not awaited; only success is logged
        // here.
        QeepApi.getApi().declinePermissionLocation(new DeclineCounterRto()).enqueue(new ApiCallback<Void>(this) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void result) {
                Log.d(BasePermissionActivity.this.getLogTag(), "Location Permission denied: Counter increment successful");
            }
        });
    }


    //Step 2.2: Never Ask Again
    //This gets shown when the permission can no longer be requested from the system dialog.
    public void onLocationNeverAskAgain() {
        showNeverAskAgainRationaleDialog(R.drawable.ic_dialog_location, R.string.permission_location_rationale_title, R.string.permission_location_rationale_message, R.string.permission_location_rationale_turn_on_access_button_text);
    }

    public void showNeverAskAgainRationaleDialog(final int icon, final int title, final int description, final int button) {
        showDialogFragment(NeverAskAgainPermissionDialogFragment.newInstance(RequestCode.REQUEST_CODE_PERMISSION_DIALOG_NEVER_ASK_AGAIN, icon, title, description, button));
    }

    public void showRationaleDialog(final int icon, final int title, final int description, final PermissionRequest permissionRequest, int permissionRequestCode) {
        // Stored before the dialog shows so the result handler can reach it; a second rationale
        // shown before any result replaces the first.
        tmpPermissionRequest = permissionRequest;
        showDialogFragment(RationalPermissionDialogFragment.newInstance(permissionRequestCode, icon, title, description));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result, whatever its request code, to the dispatcher, which ignores codes
        // it does not know.
        BasePermissionActivityPermissionsDispatcher.onRequestPermissionsResult(BasePermissionActivity.this, requestCode, grantResults);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle params) {
        super.onDialogResult(requestCode, resultCode, params);
        // Taken and cleared first so the request is used at most once.
        PermissionRequest copyRequest = tmpPermissionRequest;
        tmpPermissionRequest = null;
        switch (requestCode) {
            case RequestCode.REQUEST_CODE_PERMISSION_DIALOG_LOCATION:
                switch (resultCode) {
                    case Dialog.BUTTON_POSITIVE:
                        // Proceeding brings up the system permission dialog, and is skipped once
                        // the activity is finishing.
                        if (!isFinishing() && copyRequest != null) {
                            copyRequest.proceed();
                        }
                        logLocationEvent("allow");
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        logLocationEvent("deny");
                        // Declining the rationale counts as a decline on the server without asking
                        // the system.
                        incrementLocationPermissionDeclinedCounter();
                        break;
                }
                break;
            case RequestCode.REQUEST_CODE_PERMISSION_DIALOG_NEVER_ASK_AGAIN: {
                if (resultCode == Dialog.BUTTON_POSITIVE) {
                    //Open my app inside app settings when someone press turn on permissions
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Points the settings screen at this app's own package.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
            }
            case RequestCode.REQUEST_CODE_PERMISSION_DIALOG_RATIONAL: {
                // Proceeds on any result code for this dialog, not just the positive one.
                if (copyRequest != null) {
                    copyRequest.proceed();
                }

                break;
            }
        }
    }
}
