/*
 * Stores the account name and sends it to the server once. process runs only while the
 * "androidGoogleAccountNameSend" flag is false. It then stores the name and starts a background
 * thread that waits for a live ConnectionService, sends an 'N' packet with the name, and sets the
 * flag. If the connection never comes up, the flag stays false and a later process call tries
 * again.
 */
package com.teltetia.qeep.client.android.utils;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.network.ConnectionService;

import java.util.HashMap;
import java.util.Map;

public class UserInfoProcessor{

    private final Logger LOGGER = new Logger(UserInfoProcessor.class);

    private String userName;

    private AbstractActivity context;

    public UserInfoProcessor(AbstractActivity context, String userName) {
        this.context = context;
        this.userName = userName;
    }

    private void storeData(){
        if(Registry.get() != null) {
            Registry.get().set("androidGoogleAccountName", userName);
        }

    }

    private void sendData(){

        final Map<String, String> userData = new HashMap<>();
        userData.put("androidGoogleAccountName", userName);

        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                // Up to 120 polls of 500 ms, about one minute; the thread stops early once a
                // connection is alive.
                while(
                        (ConnectionService.get() == null || !ConnectionService.get().isConnectionAlive())
                                    && counter < 60 * 2) {//wait for max. 1 min
                    Tools.sleep(500);
                    counter ++;

                }

                if (ConnectionService.get() != null && ConnectionService.get().isConnectionAlive()) {
                    ConnectionService.get().sendPacket('N', "", userData, null, true);
                    LOGGER.debug("userdata send: " + userName);
                    Registry.get().set("androidGoogleAccountNameSend", true);
                }
            }
        }).start();

    }

    public void process(){
        if (Registry.get() != null &&
                !Registry.get().getBoolean("androidGoogleAccountNameSend",false)) {
            storeData();
            sendData();
        }
    }
}
