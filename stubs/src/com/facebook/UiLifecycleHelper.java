/*
 * Stand-in for com.facebook.UiLifecycleHelper of the Facebook SDK 3.x (not in the served SDK 12):
 * follows the activity's lifecycle for the active session. With no SDK 3 session ever opening, it
 * only reports dialog results as errors.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.addCallback(callback);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.removeCallback(callback);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Results of Facebook dialogs: none can have been started, so a pending call is an error. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
        if (dialogCallback != null && data != null && data.hasExtra("com.facebook.platform.protocol.CALL_ID")) {
            dialogCallback.onError(new FacebookDialog.PendingCall(), new UnsupportedOperationException("Facebook SDK 3 dialogs are not available"),
                    data.getExtras());
        }
    }
}
