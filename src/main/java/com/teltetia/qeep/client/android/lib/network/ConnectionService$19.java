package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.Tools;

/**
 * Shows the swipe hint after 1 s and removes it 2 s later. The sleeps block the calling thread for
 * 3 s in total.
 */
class ConnectionService$19 implements Runnable {

    ConnectionService$19(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        Tools.sleep(1000L);
        // Dialog work is posted to the UI thread.
        connectionService.context.runOnUiThread(new ConnectionService$19$1(this));
        Tools.sleep(2000L);
        connectionService.context.runOnUiThread(new ConnectionService$19$2(this));
    }

    final ConnectionService connectionService;
}
