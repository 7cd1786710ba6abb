/*
 * Stand-in for com.nokia.push.PushBaseIntentService of the Nokia Notifications client library (not
 * served): turns the registration and message intents into callbacks.
 */
package com.nokia.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class PushBaseIntentService extends IntentService {

    protected PushBaseIntentService() {
        super("PushIntentService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        if ("com.nokia.pushnotifications.intent.REGISTRATION".equals(action)) {
            String regId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            if (regId != null) {
                PushRegistrar.setRegistrationId(context, regId);
                onRegistered(context, regId);
            } else if (intent.getStringExtra("unregistered") != null) {
                String old = PushRegistrar.getRegistrationId(context);
                PushRegistrar.setRegistrationId(context, "");
                onUnregistered(context, old);
            } else if (error != null) {
                if (!"SERVICE_NOT_AVAILABLE".equals(error) || !onRecoverableError(context, error)) {
                    onError(context, error);
                }
            }
        } else if ("com.nokia.pushnotifications.intent.RECEIVE".equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                onDeletedMessages(context, intent.getIntExtra("total_deleted", 0));
            } else {
                onMessage(context, intent);
            }
        }
    }

    protected abstract String[] getSenderIds(Context context);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onDeletedMessages(Context context, int total);

    public abstract void onError(Context context, String errorId);

    /** True: the error is temporary and the registration is tried again later. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
