package com.teltetia.qeep.client.android.lib.network;

/**
 * Removes and shows again the dialog with the given id.
 */
class DialogUpdater implements Runnable {
    private final ConnectionService service;
    private final int id;

    DialogUpdater(ConnectionService service, int id) {
        this.service = service;
        this.id = id;
    }

    public void run() {
        service.context.removeDialog(id);
        service.context.showDialog(id);
    }
}
