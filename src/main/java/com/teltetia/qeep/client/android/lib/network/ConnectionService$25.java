package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.DialogFactory$Type;
import com.teltetia.qeep.client.android.lib.utils.Tools;

/**
 * Shows the rating dialog after a 2-second delay.
 */
class ConnectionService$25 implements Runnable {

    ConnectionService$25(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        // The sleep blocks the calling thread for 2 seconds.
        Tools.sleep(2000L);
        connectionService.showDialog(DialogFactory$Type.RATING_DIALOG.ordinal());
    }

    final ConnectionService connectionService;
}
