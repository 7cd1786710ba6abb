/*
 * Turns a millisecond timestamp into a localized phrase relative to the current time, with day as
 * the finest unit, so anything earlier today reads as "Today" and older times read like
 * "Yesterday" or "3 days ago".
 */
package com.teltetia.qeep.client.android.utils.converter;

import android.text.format.DateUtils;

public class DateConverter {

    public static String getLocalizedTimeFromTimestamp(final long timestamp) {

        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();

    }

}
