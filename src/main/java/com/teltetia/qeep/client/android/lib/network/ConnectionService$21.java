package com.teltetia.qeep.client.android.lib.network;

/**
 * Clears the foreground web view's cache, including disk files.
 */
class ConnectionService$21 implements Runnable {

    ConnectionService$21(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        connectionService.context.getWebView().clearCache(true);
    }

    final ConnectionService connectionService;
}
