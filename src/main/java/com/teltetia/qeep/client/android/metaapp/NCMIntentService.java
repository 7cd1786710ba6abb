/*
 * Handles callbacks from the Nokia push messaging service. On registration the id is stored,
 * prefixed with "NOKIA", under the same registry key used for GCM ids, so one stored value serves
 * both push services and the prefix tells which one issued it; unregistering stores an empty
 * string there. Incoming messages become notifications built from their "popup" and "url" extras,
 * shown on a background thread unless social-game notifications are suspended. Deleted-message
 * notices and errors are only logged.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.content.Context;
import android.content.Intent;

import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.nokia.push.PushBaseIntentService;

public class NCMIntentService extends PushBaseIntentService {

    /**
     * Prefix that marks a stored registration id as coming from this push service rather than GCM.
     */
    public static final String NOKIA_PREFIX = "NOKIA";
    private static final Logger LOGGER = new Logger(NCMIntentService.class);

    @Override
    protected String[] getSenderIds(Context context) {
        return new String[]{Tools.getNokiaSenderId(context)};
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        LOGGER.info(LogTag.NOKIA, "cloud messaging registered");
        LOGGER.debug(LogTag.NOKIA, "device registered");
        Registry registry = Registry.get(context);
        // Overwrites any GCM id stored under this key.
        registry.set("androidGCMRegistrationId", NOKIA_PREFIX + registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        LOGGER.debug(LogTag.NOKIA, "device unregistered with id:" + registrationId);
        Registry registry = Registry.get(context);
        registry.set("androidGCMRegistrationId", "");
    }


    @Override
    protected void onMessage(final Context context, final Intent intent) {
        LOGGER.debug(LogTag.NOKIA, "received message. Extras: " + intent.getExtras());
        // The suspension check and the notification run on a new thread, so this callback returns
        // without waiting for them.
        new Thread(new Runnable() {
            public void run() {
                if (!Tools.isSocialGamesNotificationSuspended(context)) {
                    Tools.displayNotification(context, intent.getStringExtra("popup"), intent.getStringExtra("url"));
                }
            }
        }).start();
    }


    @Override
    protected void onDeletedMessages(Context context, int total) {
        LOGGER.debug(LogTag.NOKIA, "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId) {
        LOGGER.error(LogTag.NOKIA, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        LOGGER.error(LogTag.NOKIA, "Received recoverable error: " + errorId);
        // Whether to retry is left to the base class's default answer.
        return super.onRecoverableError(context, errorId);
    }
}
