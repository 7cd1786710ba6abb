package com.teltetia.qeep.client.android.lib.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Records the SMS delivery result in smsSent.
 */
class ConnectionService$6 extends BroadcastReceiver {

    ConnectionService$6(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void onReceive(final Context c, final Intent i) {
        ConnectionService.LOGGER.debug("sms received.");
        // OK sets smsSent to 2 and CANCELED sets it to -1. Other result codes leave it unchanged.
        switch (this.getResultCode()) {
        case Activity.RESULT_OK:
            connectionService.smsSent = 2;
            break;
        case Activity.RESULT_CANCELED:
            connectionService.smsSent = -1;
            break;
        }
    }

    final ConnectionService connectionService;
}
