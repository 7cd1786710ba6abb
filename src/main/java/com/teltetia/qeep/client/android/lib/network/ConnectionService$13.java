package com.teltetia.qeep.client.android.lib.network;

/**
 * Loads the forced back URL with the same arguments ConnectionService$3 uses.
 */
class ConnectionService$13 implements Runnable {

    ConnectionService$13(final ConnectionService service, final String forcedBackUrl) {
        this.connectionService = service;
        this.forcedBackUrl = forcedBackUrl;
    }

    @Override
    public void run() {
        connectionService.load(forcedBackUrl, null, null, false, false);
    }

    final ConnectionService connectionService;
    final String forcedBackUrl;
}
