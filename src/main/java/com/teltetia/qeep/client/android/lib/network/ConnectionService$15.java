package com.teltetia.qeep.client.android.lib.network;

/**
 * Calls updateChatSendButton with true on the context.
 */
class ConnectionService$15 implements Runnable {

    ConnectionService$15(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        connectionService.context.updateChatSendButton(true);
    }

    final ConnectionService connectionService;
}
