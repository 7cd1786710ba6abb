package com.teltetia.qeep.client.android.metaapp;

import android.content.Context;

import com.nokia.push.PushBroadcastReceiver;

public class QeepNCMReceiver extends PushBroadcastReceiver {

    @Override
    protected String getPushIntentServiceClassName(Context context) {
        // NCMIntentService is named by a string, so a rename or package move must be repeated
        // here.
        return "com.teltetia.qeep.client.android.metaapp.NCMIntentService";
    }
}
