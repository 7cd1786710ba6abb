/*
 * Tracks open activities in the order they were added, with one shared instance from get().
 * Callers register and unregister each activity themselves, and finishAllActivities ends every
 * tracked one. Under memory pressure, onTrimLowMemory finishes the oldest activities in small
 * batches. It never shrinks the list below a floor and ignores events that arrive too soon after
 * the last batch.
 */
package com.teltetia.qeep.client.android.utils;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.util.Log;

import com.teltetia.qeep.client.android.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class BackStackHelper {

	/**
	 * Tuning values for onTrimLowMemory: how many activities one event may finish, the size at or
	 * below which nothing is finished, and the pause after a batch during which events are
	 * dropped.
	 */
	public static int BACK_STACK_CHUNK_TO_FINISH = 5;
	public static int BACK_STACK_MINIMAL_SIZE = 20;
	public static long BACK_STACK_LOW_MEMORY_RECHECK_TRESHOLD = 500; // in
																		// milisecs

	private String LOG_TAG = "BackStackHelper";
	private static BackStackHelper instance;
	private List<AbstractActivity> activities = new ArrayList<AbstractActivity>();

	/**
	 * Set only when a batch is actually finished, so the pause counts from the last trim, not the
	 * last event; starting at 0 lets the first event through.
	 */
	private long lastLowMemoryCheckTs;

	public static BackStackHelper get() {
		if (instance == null) {
			instance = new BackStackHelper();
		}
		return instance;
	}

	public int add(AbstractActivity activity) {
		Log.d(LOG_TAG, "adding activity for url: "
				+ (activity.getCurrentRenderedData() != null ? activity.getCurrentRenderedData().getUrl()
						: "unknown"));
		activities.add(activity);
		return activities.size();
	}

	public int remove(AbstractActivity activity) {
		Log.d(LOG_TAG, "removing activity for url: "
				+ (activity.getCurrentRenderedData() != null ? activity.getCurrentRenderedData().getUrl()
						: "unknown"));
		activities.remove(activity);
		return activities.size();
	}

	public void clear() {
		Log.d(LOG_TAG, "clearing stack");
		activities.clear();
	}

	/**
	 * Finishes each tracked activity but leaves the list unchanged; entries leave it only through
	 * remove or clear.
	 */
	public void finishAllActivities() {
		for (Activity act : activities) {
			act.finish();
		}
	}

	public void onTrimLowMemory(int level) {
		// TRIM_MEMORY_RUNNING_LOW and every higher level lead to a trim; lower levels are only
		// logged.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
			synchronized (activities) {
				final long ts = System.currentTimeMillis();
				if (ts < lastLowMemoryCheckTs + BACK_STACK_LOW_MEMORY_RECHECK_TRESHOLD) {
					Log.d(LOG_TAG, "dropping trimLowMemory-Event");
				} else if (activities.size() <= BACK_STACK_MINIMAL_SIZE) {
					Log.d(LOG_TAG, "dropping trimLowMemory-Event because of minimal size of activities");
				} else {
					lastLowMemoryCheckTs = ts;
					int counter = 0;
					// Example: with 27 tracked, one event finishes the 5 oldest, leaving 22; an
					// event within 500 ms is dropped, and a later one finishes 2 more and stops at
					// 20.
					while (counter < BACK_STACK_CHUNK_TO_FINISH && activities.size() > BACK_STACK_MINIMAL_SIZE) {
						// Index 0 is the oldest entry because add appends to the end.
						AbstractActivity activity = activities.get(0);
						Log.d(LOG_TAG, "finising activity for url: "
								+ (activity.getCurrentRenderedData() != null ? activity.getCurrentRenderedData()
										.getUrl() : "unknown"));
						activity.finish();
						activities.remove(0);
						counter++;
					}
				}
			}
		} else {
			Log.d(LOG_TAG, "ignoring low memory event for level: " + level);
		}
	}
}
