package com.teltetia.qeep.client.android.lib.network;

/**
 * Shows the app rating once the property refresh has completed.
 */
class ConnectionService$24 implements ConnectionService$OnPropertyRefreshedCallback {

    ConnectionService$24(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void onPropertyRefreshed() {
        connectionService.rateApp();
    }

    final ConnectionService connectionService;
}
