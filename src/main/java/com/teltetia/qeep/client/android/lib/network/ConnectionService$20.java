package com.teltetia.qeep.client.android.lib.network;

/**
 * Clears the cache of both web views, including disk files.
 */
class ConnectionService$20 implements Runnable {

    ConnectionService$20(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        connectionService.context.getWebView().clearCache(true);
        connectionService.context.getBackgroundWebView().clearCache(true);
    }

    final ConnectionService connectionService;
}
