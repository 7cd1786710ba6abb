/*
 * Sends the device's account name to the server once per install. process stores the name in the
 * Registry and starts a thread that waits for a live connection and sends it. The sent flag is set
 * only after a send, so a later process call retries whenever the earlier wait ended without a
 * connection.
 */
package com.teltetia.qeep.client.android.lib.core;

import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class UserInfoProcessor {

    final Logger LOGGER = new Logger(UserInfoProcessor.class);

    private AbstractQeepActivity context;

    String userName;

    public UserInfoProcessor(AbstractQeepActivity qeepWebViewActivity, String userName) {
        this.context = qeepWebViewActivity;
        this.userName = userName;
    }

    private void storeData() {
        if (Registry.get() != null) {
            Registry.get().set("androidGoogleAccountName", userName);
        }

    }

    private void sendData() {
        final Map userData = new HashMap();
        userData.put("androidGoogleAccountName", userName);
        // The wait is up to 120 polls of 500 ms, which is 60 seconds. ConnectionService.get() is
        // checked for null each time because the service may not exist yet. If no connection comes
        // up, nothing is sent and the flag stays false.
        Runnable sendThread = new Runnable() {
            @Override
            public void run() {
                // wait up to 60 seconds for a live connection
                for (int i = 0; (ConnectionService.get() == null || !ConnectionService.get()
                        .isConnectionAlive()) && i < 120; i++) {
                    Tools.sleep(500);
                }
                if (ConnectionService.get() != null && ConnectionService.get().isConnectionAlive()) {
                    ConnectionService.get().sendPacket('N', "", userData, null, true);
                    LOGGER.debug("userdata send: " + userName);
                    Registry.get().set("androidGoogleAccountNameSend", true);
                }
            }

        };
        new Thread(sendThread).start();

    }

    public void process() {

        // Nothing happens when the Registry is not initialised or the name has already been sent.
        if (Registry.get() != null
                && !Registry.get().getBoolean("androidGoogleAccountNameSend", false)) {

            // we need to store data in register
            storeData();
            // we need to send data
            sendData();
        }

    }

}
