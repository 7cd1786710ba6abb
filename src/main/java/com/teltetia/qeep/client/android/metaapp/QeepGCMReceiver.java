/*
 * Broadcast receiver that tells the GCM library which intent service class, named by its full
 * class name, handles incoming messages.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class QeepGCMReceiver extends GCMBroadcastReceiver {

    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return "com.teltetia.qeep.client.android.metaapp.GCMIntentService";
    }
}
