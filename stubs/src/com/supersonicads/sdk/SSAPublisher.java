// Stand-in for the Supersonic Ads SDK (com.supersonicads.sdk), which no Maven repository serves.
// There is no offer wall to show: showOfferWall reports onOWShowFail, on the main thread.
package com.supersonicads.sdk;

import android.app.Activity;

import com.supersonicads.sdk.listeners.OnOfferWallListener;

import java.util.Map;

public interface SSAPublisher {
    void onResume(Activity activity);

    void onPause(Activity activity);

    void release(Activity activity);

    void showOfferWall(String applicationKey, String applicationUserId, Map<String, String> extraParameters,
            OnOfferWallListener listener);
}
