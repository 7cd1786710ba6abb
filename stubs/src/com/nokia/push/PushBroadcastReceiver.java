/*
 * Stand-in for com.nokia.push.PushBroadcastReceiver of the Nokia Notifications client library (not
 * served): hands every push broadcast to the app's push intent service.
 */
package com.nokia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClassName(context, getPushIntentServiceClassName(context));
        context.startService(service);
        setResult(android.app.Activity.RESULT_OK, null, null);
    }

    protected String getPushIntentServiceClassName(Context context) {
        return context.getPackageName() + ".PushIntentService";
    }
}
