/*
 * Stand-in for com.facebook.widget.FacebookDialog of the Facebook SDK 3.x (not in the served SDK
 * 12): only the result callback types.
 */
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
    }
}
