package com.teltetia.qeep.client.android.lib.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

/**
 * Records the outcome of sending an SMS in smsSent.
 */
class ConnectionService$5 extends BroadcastReceiver {

    ConnectionService$5(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void onReceive(final Context c, final Intent i) {
        ConnectionService.LOGGER.debug("sms sent.");
        // OK sets smsSent to 1, and each listed error sets it to -1. Any other result code leaves
        // smsSent unchanged.
        switch (this.getResultCode()) {
        case Activity.RESULT_OK:
            connectionService.smsSent = 1;
            break;
        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            connectionService.smsSent = -1;
            break;
        case SmsManager.RESULT_ERROR_RADIO_OFF:
            connectionService.smsSent = -1;
            break;
        case SmsManager.RESULT_ERROR_NULL_PDU:
            connectionService.smsSent = -1;
            break;
        case SmsManager.RESULT_ERROR_NO_SERVICE:
            connectionService.smsSent = -1;
            break;

        }
    }

    final ConnectionService connectionService;
}
