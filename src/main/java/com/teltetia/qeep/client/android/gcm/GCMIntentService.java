/*
 * Handles GCM callbacks. Incoming messages are shown as a rich notification on a new thread, and
 * errors are logged. On registration the ID is stored in the Registry under
 * androidGCMRegistrationId, and on unregistration it is reset to an empty string. The Registry is
 * initialised lazily before each write.
 */
package com.teltetia.qeep.client.android.gcm;

import android.content.Context;
import android.content.Intent;

import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * Class to receive GCM messages, errors, registration and unregistration. These
 * messages must always be passed by the GCMBroadcastReceiver
 * 
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final Logger	LOGGER	= new Logger(GCMIntentService.class);

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");

	}

	private void initRegistry(Context context) {
		// Initialises only when no instance exists, so repeated callbacks reuse the same Registry.
		if (Registry.get() == null) {
			Registry.init(context);
		}

	}

	@Override
	protected void onMessage(final Context context, final Intent intent) {
		// Builds the notification on a separate thread instead of the callback's thread, passing
		// the message extras along.
		new Thread(new Runnable() {
			public void run() {
				Tools.displayRichNotification(context, intent.getExtras(), false);
			};
		}).start();
	}

	@Override
	protected void onError(Context context, String errorId) {
		LOGGER.error("received error: " + errorId);
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		initRegistry(context);
		Registry.get().set("androidGCMRegistrationId", regId);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		initRegistry(context);
		// The key is kept and set to an empty string rather than removed.
		Registry.get().set("androidGCMRegistrationId", "");
	}
}
