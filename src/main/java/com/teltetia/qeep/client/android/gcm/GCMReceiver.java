/*
 * Sends GCM broadcasts to GCMIntentService by returning that class's fully qualified name, which
 * must match its package and name.
 */
package com.teltetia.qeep.client.android.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver {
    
    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return "com.teltetia.qeep.client.android.gcm.GCMIntentService";
    }
}
