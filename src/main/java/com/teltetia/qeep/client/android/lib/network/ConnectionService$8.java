package com.teltetia.qeep.client.android.lib.network;

/**
 * Updates the sending UIs of the context.
 */
class SendingUIsUpdater implements Runnable {
    private final ConnectionService service;

    SendingUIsUpdater(ConnectionService service) {
        this.service = service;
    }

    public void run() {
        service.context.updateSendingUIs();
    }
}
