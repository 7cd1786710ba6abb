package com.teltetia.qeep.client.android.lib.network;

/**
 * Loads the URL with null extras and both flags false.
 */
class ConnectionService$3 implements Runnable {

    ConnectionService$3(final ConnectionService service, final String url) {
        this.connectionService = service;
        this.url = url;
    }

    @Override
    public void run() {
        connectionService.load(url, null, null, false, false);
    }

    final ConnectionService connectionService;
    final String url;
}
