package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.DialogFactory$Type;

/**
 * Picks which busy indicator to remove.
 */
class ConnectionService$12 implements Runnable {

    ConnectionService$12(final ConnectionService service, final Character type) {
        this.connectionService = service;
        this.type = type;
    }

    @Override
    public void run() {
        // Only type 'S' removes the loading circle. Null and every other value remove the progress
        // bar.
        if (type != null && type.charValue() == 'S')
            connectionService.context.removeDialog(DialogFactory$Type.LOADING_CIRCLE_DIALOG.ordinal());
        else
            connectionService.context.removeDialog(DialogFactory$Type.PROGRESSBAR_DIALOG.ordinal());

    }

    final ConnectionService connectionService;
    final Character type;
}
