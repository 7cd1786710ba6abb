package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.DialogFactory$Type;

/**
 * Shows the swipe hint dialog.
 */
class ConnectionService$19$1 implements Runnable {

    ConnectionService$19$1(final ConnectionService$19 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.connectionService.context.showDialog(DialogFactory$Type.SWIPE_HINT_DIALOG.ordinal());
    }

    final ConnectionService$19 parent;
}
