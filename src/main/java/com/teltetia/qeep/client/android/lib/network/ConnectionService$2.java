package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.core.QeepApplication;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger$LogLevel;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Sends an app view for the given URL to Google Analytics.
 */
class ConnectionService$2 implements Runnable {

    ConnectionService$2(final ConnectionService service, final String url) {
        this.connectionService = service;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String host = Registry.get().get("config.host", null);
            // The tracker is created once and then reused for all later calls.
            if (connectionService.gaTracker == null) {
                String propertyName = "GOOGLE_ANALYTICS_TRACKER_ID";
                // A host starting with "qeep64." selects the _TESTENV metadata property and
                // verbose analytics logging.
                if (host != null && host.startsWith("qeep64.")) {
                    GoogleAnalytics.getInstance(connectionService.context).getLogger().setLogLevel(Logger$LogLevel.VERBOSE);
                    propertyName += "_TESTENV";
                }
                connectionService.gaTracker = GoogleAnalytics.getInstance(connectionService.context).getTracker(
                        Tools.getPropertyFromMetaData(connectionService.context, propertyName));
                // Play services availability is recorded as the string "true" or "false".
                connectionService.gaTracker.set("PlayServicesAvailable", ((QeepApplication) connectionService.context.getApplication())
                        .isPlayServicesAvailable() ? "true" : "false");
                // Locally queued hits are dispatched every 15 seconds.
                GAServiceManager.getInstance().setLocalDispatchPeriod(15);
            }

            // &cd sets the screen name for the app view sent next.
            connectionService.gaTracker.set("&cd", url);
            connectionService.gaTracker.send(MapBuilder.createAppView().build());
            if (host != null && host.startsWith("qeep64."))
                ConnectionService.LOGGER.info("logging resource to Google Analytics: " + url);
        } catch (Exception e) {
            // Any failure is logged and reported, never rethrown, so tracking cannot break the
            // caller.
            ConnectionService.LOGGER.error("exception during google analytics call, " + e, e);
            Tools.sendException("(exception during google analytics call)", e, url);
        }
    }

    final ConnectionService connectionService;
    final String url;
}
