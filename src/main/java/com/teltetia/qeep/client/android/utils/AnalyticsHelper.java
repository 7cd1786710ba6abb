package com.teltetia.qeep.client.android.utils;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {

	private static final Logger LOGGER = new Logger(AnalyticsHelper.class);

	/**
	 * returns a tracker in the correct mode (test or regular) depending on the
	 * server
	 * 
	 * @return returns prepared Google Analytics Tracker
	 */
	public static Tracker getTrackerForContext(Activity context) {
		String server = "jcs.app.example";
		// A host starting with "test64." selects the test-environment tracker property; any other
		// host selects the regular one.
		final String trackerPropertyName = server != null && server.startsWith("test64.")
				? "GOOGLE_ANALYTICS_TRACKER_ID_TESTENV"
				: "GOOGLE_ANALYTICS_TRACKER_ID";

		// Each call builds a new Tracker whose id is read from the property chosen above.
		return GoogleAnalytics.getInstance(context).newTracker(
				Tools.getPropertyFromMetaData(context, trackerPropertyName));
	}

	/**
	 * tracks an activity
	 * 
	 * @param activity
	 *            activity
	 * @param screenName
	 *            screen name
	 */
	public static void trackActivity(Activity activity, String screenName) {
		// Tracking errors are logged and reported but never reach the caller, so analytics cannot
		// break the screen.
		try {
			Tracker tracker = getTrackerForContext(activity);
			tracker.setScreenName(screenName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (Exception ex) {
			LOGGER.error("error during trackActivity: " + screenName + ", " + ex, ex);
			Tools.sendException("couldn't trackActivity: " + screenName, ex, "track", activity);
		}
	}

	/**
	 * tracks an event
	 * 
	 * @param label
	 *            label
	 * @param category
	 *            category
	 * @param action
	 *            action
	 * @param activity
	 *            activity
	 */
	public static void trackEvent(Activity activity, String label, String category, String action) {
		try {
			Tracker tracker = getTrackerForContext(activity);
			// Every event is sent with value 1.
			tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
					.setLabel(label).setValue(1L).build());
		} catch (Exception ex) {
			LOGGER.error("error during trackEvent: " + label + ", " + ex, ex);
			Tools.sendException("couldn't trackEvent: " + label, ex, "track", activity);
		}
	}
}
