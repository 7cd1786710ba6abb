package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.DialogFactory$Type;

/**
 * Closes the progress bar, then shows at most one follow-up dialog.
 */
class ConnectionService$11 implements Runnable {

    ConnectionService$11(final ConnectionService service, final boolean isMaintenance, final boolean displayConnectionError) {
        this.connectionService = service;
        this.isMaintenance = isMaintenance;
        this.displayConnectionError = displayConnectionError;
    }

    @Override
    public void run() {
        // Each dialog call is guarded by isFinishing, so nothing is shown or removed once the
        // activity is closing.
        if (!connectionService.context.isFinishing())
            connectionService.context.removeDialog(DialogFactory$Type.PROGRESSBAR_DIALOG.ordinal());
        // Maintenance takes precedence over a connection error. The loading circle is removed only
        // when neither dialog is shown.
        if (isMaintenance && !connectionService.context.isFinishing())
            connectionService.context.showDialog(DialogFactory$Type.MAINTENANCE_DIALOG.ordinal());
        else if (displayConnectionError && !connectionService.context.isFinishing())
            connectionService.context.showDialog(DialogFactory$Type.CONNECTIONERROR_DIALOG.ordinal());
        else if (!connectionService.context.isFinishing())
            connectionService.context.removeDialog(DialogFactory$Type.LOADING_CIRCLE_DIALOG.ordinal());
    }

    final ConnectionService connectionService;
    final boolean isMaintenance;
    final boolean displayConnectionError;
}
