package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.core.OfflineMessageService;

/**
 * Runnable that starts background sending of offline messages.
 */
class ConnectionService$1 implements Runnable {

    ConnectionService$1(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        // The singleton is looked up at run time, not when this object is built.
        OfflineMessageService.get().invokeBackgroundSending();
    }

    final ConnectionService connectionService;
}
