/*
 * Broadcast receiver for install-referrer intents. It stores the raw referrer in the Registry and
 * pulls campaign and qeepertoken values out of it. For referrers without a qeepertoken, it fires
 * an app-install tag event on a new thread. The intent is always passed on to the analytics
 * campaign receiver afterwards. Registry.init runs first because the receiver may be called before
 * the application has set up the Registry.
 */
package com.teltetia.qeep.client.android.lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltetia.qeep.client.android.lib.tracker.GoogleTagEventHandler;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.google.analytics.tracking.android.CampaignTrackingReceiver;

import java.net.URLDecoder;

public class ReferralTracker extends BroadcastReceiver {
    private final static Logger LOGGER = new Logger(ReferralTracker.class);
    CampaignTrackingReceiver googleAnalytics = new CampaignTrackingReceiver();

    @Override
    public void onReceive(final Context context, Intent intent) {
        LOGGER.info(LogTag.TRACKER, "Traversing ReferralTracker Broadcast Receiver intent's info.......");

        //ensure that we create a registry variable to store referral
        Registry.init(context);

        //get the referrer string
        String referrer = intent.getStringExtra("referrer");
        LOGGER.info(LogTag.TRACKER, "referrer: " + referrer);

        if (referrer != null) {
            // The raw string is stored before parsing, so it is kept even when token parsing
            // fails.
            Registry.get().set("androidReferrer", referrer);
            setTokensFromReferrer(referrer);
            LOGGER.info(LogTag.TRACKER, "finished.");
        } else {
            LOGGER.info(LogTag.TRACKER, "no referrer found, skipping.");
        }

        // Any referrer carrying a qeepertoken skips the install event, and so does a missing
        // referrer.
        if (referrer != null && !referrer.contains("qeepertoken")) {
            Runnable installTrackerThread = new Runnable() {
                @Override
                public void run() {
                    GoogleTagEventHandler.get().notifyEvent(context, GoogleTagEventHandler.EventType.APP_INSTALL);
                }
            };
            new Thread(installTrackerThread).start();
        }

        // Redirect referral data to be received the by
        // Google Analytics-SDK's "Campaign Tracking Receiver"
        googleAnalytics.onReceive(context, intent);
    }

    /**
     * Checks if we can extract any parameters to be used for reporting/tracking
     */
    private void setTokensFromReferrer(String referrerValue) {
        try {
            // Decoding happens before the split on "&", so an encoded "%26" also acts as a
            // separator.
            boolean needsDecoding = referrerValue.contains("%");

            if (needsDecoding) {
                referrerValue = URLDecoder.decode(referrerValue);
            }

            // Example: "utm_campaign=spring&qeepertoken=abc" stores recruitment "spring" and
            // qeepertoken "abc".
            String[] split = referrerValue.split("&");
            for (String token : split) {
                if (token.startsWith("utm_campaign")) {
                    // With limit -1, "utm_campaign=" gives ["utm_campaign", ""] and stores an
                    // empty value. A bare "utm_campaign" gives one element, so keyVal[1] throws
                    // and the catch below skips the remaining tokens.
                    String[] keyVal = token.split("=", -1);
                    Registry.get().set("recruitment", keyVal[1]);
                } else if (token.startsWith("qeepertoken")) {
                    String[] keyVal = token.split("=", -1);
                    Registry.get().set("qeepertoken", keyVal[1]);
                }
            }
        } catch (Exception e) {
            LOGGER.error(LogTag.TRACKER, "failed reading recruitment from referrer, " + e.getMessage(), e);
        }
    }
}
