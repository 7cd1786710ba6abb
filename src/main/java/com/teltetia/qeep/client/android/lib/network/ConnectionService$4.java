package com.teltetia.qeep.client.android.lib.network;

/**
 * Stops loading in the current web view.
 */
class ConnectionService$4 implements Runnable {

    ConnectionService$4(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        connectionService.currentWebView.stopLoading();
    }

    final ConnectionService connectionService;
}
