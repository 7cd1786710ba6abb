/*
 * Handles the install referrer broadcast. It stores the raw referrer string in the Registry and
 * copies the utm_campaign and qeepertoken values out of its ampersand-separated pairs into their
 * own Registry keys. When no qeepertoken is present, it fires an app-install tag event on a
 * background thread. It then passes the same intent on to the Google Analytics campaign receiver.
 * Registry.init must run before any Registry.get call on this path.
 */
package com.teltetia.qeep.client.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltetia.qeep.client.android.utils.GoogleTagEventHandler;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.net.URLDecoder;

public class ReferralTracker extends BroadcastReceiver {

	private static final Logger LOGGER = new Logger(ReferralTracker.class);

	CampaignTrackingReceiver googleAnalytics = new CampaignTrackingReceiver();

	@Override
	public void onReceive(final Context context, final Intent intent) {

		LOGGER.info(LogTag.TRACKER, "Traversing ReferralTracker Broadcast Receiver intent's info.......");
		// Runs first because both storing the referrer and parsing its tokens below call
		// Registry.get().
		Registry.init(context);

		final String referrer = intent.getStringExtra("referrer");
		LOGGER.info(LogTag.TRACKER, "referrer: " + referrer);
		if (referrer != null) {
			Registry.get().set("androidReferrer", referrer);

			setTokensFromReferrer(referrer);
			LOGGER.info(LogTag.TRACKER, "finished.");
		} else {
			LOGGER.info(LogTag.TRACKER, "no referrer found, skipping.");
		}

		// Example: referrer "utm_campaign=spring" triggers the install event, while
		// "qeepertoken=abc&utm_campaign=spring" does not, because contains matches the substring
		// anywhere in the string.
		if (referrer != null && !referrer.contains("qeepertoken")) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					GoogleTagEventHandler.get().notifyEvent(context, GoogleTagEventHandler.EventType.APP_INSTALL);
				}
			}).start();
		}

		// Forwarded whether or not a referrer was found, so the analytics receiver sees every
		// broadcast.
		googleAnalytics.onReceive(context, intent);
	}

	private void setTokensFromReferrer(String referrer) {
		try {
			// Only strings with percent escapes are decoded; e.g.
			// "utm_campaign%3Dspring%26qeepertoken%3Dx" becomes
			// "utm_campaign=spring&qeepertoken=x" before splitting.
			if (referrer.contains("%")) {
				referrer = URLDecoder.decode(referrer);
			}

			String[] tokens = referrer.split("&");
			for (String token : tokens) {
				if (token.startsWith("utm_campaign")) {
					// The -1 limit keeps a trailing empty value, so "utm_campaign=" stores an
					// empty string. A token without "=" yields one element, so keyVal[1] throws;
					// the catch below logs it, and any later tokens are not read.
					String[] keyVal = token.split("=", -1);
					Registry.get().set("recruitment", keyVal[1]);
				} else if (token.startsWith("qeepertoken")) {
					String[] keyVal = token.split("=", -1);
					Registry.get().set("qeepertoken", keyVal[1]);
				}
			}
		} catch (Exception ex) {
			LOGGER.error(LogTag.TRACKER, "failed reading recruitment from referrer, " + ex.getMessage(), ex);
		}
	}
}
