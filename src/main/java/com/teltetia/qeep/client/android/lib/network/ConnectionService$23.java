package com.teltetia.qeep.client.android.lib.network;

/**
 * Calls updateCookie on the context.
 */
class ConnectionService$23 implements Runnable {

    ConnectionService$23(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        connectionService.context.updateCookie();
    }

    final ConnectionService connectionService;
}
