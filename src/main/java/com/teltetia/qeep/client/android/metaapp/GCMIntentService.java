/*
 * Receives push messaging callbacks: the registration id is stored in the Registry when the device
 * registers, and that stored value is overwritten when it unregisters. Incoming messages become a
 * notification unless notifications are suspended. Errors are only logged.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.content.Context;
import android.content.Intent;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

    private static final Logger LOGGER = new Logger(GCMIntentService.class);

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    private void initRegistry(final Context context) {
        // Registry.get() is null until Registry.init runs, so the registration callbacks call this
        // before they use it.
        if (Registry.get() == null) {
            Registry.init(context);
        }
    }

    @Override
    protected void onError(final Context context, final String errorId) {
        LOGGER.error("received error: " + errorId);
    }

    @Override
    protected void onMessage(final Context context, final Intent receivedIntent) {

        // The suspension check and the notification run on a new thread, so onMessage returns
        // without waiting for them.
        new Thread(new Runnable() {

            @Override
            public void run() {

                if (!Tools.isSocialGamesNotificationSuspended(context)) {

                    // The "popup" and "url" extras go straight to displayNotification as its title
                    // and url.
                    final String title = receivedIntent.getStringExtra("popup");
                    final String url = receivedIntent.getStringExtra("url");

                    Tools.displayNotification(context, title, url);

                }

            }

        }).start();

    }

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
        initRegistry(context);
        Registry.get().set("androidGCMRegistrationId", registrationId);
    }

    @Override
    protected void onUnregistered(final Context context, final String registrationId) {
        initRegistry(context);
        // Overwrites the stored registration id under the same key that onRegistered uses.
        Registry.get().set("androidGCMRegistrationId", "");
    }

}
