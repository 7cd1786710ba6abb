package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.Tools;

/**
 * This object is used as runnable to handle disconnect orders. It will
 * initiate a disconnection if {@link #disconnectRequest} is true and the
 * request gives the thread a grace period to react if the disconnect is not
 * valid.
 *
 * @see #requestDisconnect()
 * @see #cancelDisconnect()
 */
class DisconnectTimer implements Runnable {
    /** Grace period in milliseconds before a requested disconnect is executed. */
    private static final long DISCONNECT_RESOLUTION = 180000L;

    private boolean disconnectRequest = false;
    private final ConnectionService service;

    public DisconnectTimer(ConnectionService service) {
        this.service = service;
    }

    /**
     * After a {@link DisconnectTimer} was requested to disconnect a phone
     * it has to be canceled if qeep is to be used again.
     */
    public void requestDisconnect() {
        disconnectRequest = true;
    }

    /**
     * Cancels a pending disconnect.
     *
     * @see #requestDisconnect()
     */
    public void cancelDisconnect() {
        disconnectRequest = false;
    }

    /*
     * Runnable interface
     */

    public void run() {
        while (service.disconnectTimer == this) {
            Tools.sleep(1000);
            if (disconnectRequest) {
                long start = System.currentTimeMillis();
                // Wait for the grace period, a cancel stops the disconnect.
                while (disconnectRequest && start + DISCONNECT_RESOLUTION > System.currentTimeMillis()) {
                    Tools.sleep(1000);
                }
                if (disconnectRequest) {
                    ConnectionService.LOGGER.info("disconnecting from qeep...");
                    service.close();
                    disconnectRequest = false;
                    ConnectionService.get().setNotificationServiceSuspended(false);
                    ConnectionService.get().setConnectionRequired(false);
                }
            }
        }
    }
}
