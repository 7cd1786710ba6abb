package com.teltetia.qeep.client.android.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class StringAndDateConverter {

    /**
     * ISO 8601 date format (https://en.wikipedia.org/wiki/ISO_8601)
     */
    public static final String BACKEND_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * See {@link org.joda.time.format.DateTimeFormat} for more info on formats
     */
    public static final String QEEP_DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * http://www.joda.org/joda-time/apidocs/org/joda/time/format/DateTimeFormat.html
     */
    public static final String QEEP_DISPLAY_DATE_FORMAT = "dd.MM.yyyy";
    public static final String QEEP_DISPLAY_DATETIME_FORMAT = "dd.MM.yyyy HH:mm";
    /**
     * Joda formatters are immutable, so this one instance is shared across calls.
     */
    public static final DateTimeFormatter FORMATTER = DateTimeFormat.forPattern(QEEP_DEFAULT_DATE_FORMAT);


    /**
     * Returns null if either argument is null. A string that does not match formatOfInput throws
     * IllegalArgumentException.
     */
    public static String convertToDefault(String dateToConvert, String formatOfInput) {
        if (dateToConvert != null && formatOfInput != null) {
            DateTime dt = DateTimeFormat.forPattern(formatOfInput).parseDateTime(dateToConvert);
            return FORMATTER.print(dt);
        }
        return null;
    }

    /**
     * Converts a (String) date to a jodaTime {@link DateTime}.
     * @param dateString String who shall be converted.
     * @param formatOfInput Format of te date that shall be converted.
     */
    public static DateTime convertToDate(String dateString, String formatOfInput){
        // A parsed offset is honoured for the instant, and the result is shown in the device's
        // default zone. An empty string returns null.
        if(!TextUtils.isEmpty(dateString) && formatOfInput != null) return DateTimeFormat.forPattern(formatOfInput).parseDateTime(dateString);
        return null;
    }

    /**
     * Uses day resolution, so results read like "Today", "Yesterday" or a number of days ago, in
     * the device language.
     */
    public static String getLocalizedTimeFromTimestamp(long lastPing){
        return DateUtils.getRelativeTimeSpanString(lastPing, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * Returns HH:mm of lastPing only when it falls on the current calendar day in the default
     * zone, otherwise null. A null lastPing throws on unboxing.
     */
    public static String getTimeForToday(Long lastPing){
        // The calendar starts at the current time, and today's fields are read before it is moved
        // to lastPing.
        Calendar lastPingCalendar = Calendar.getInstance();
        lastPingCalendar.getTimeInMillis();
        int todayYear = lastPingCalendar.get(Calendar.YEAR);
        int todayMonth = lastPingCalendar.get(Calendar.MONTH);
        int todayDay = lastPingCalendar.get(Calendar.DAY_OF_MONTH);

        lastPingCalendar.setTimeInMillis(lastPing);
        int lastPingYear = lastPingCalendar.get(Calendar.YEAR);
        int lastPingMonth = lastPingCalendar.get(Calendar.MONTH);
        int lastPingDay = lastPingCalendar.get(Calendar.DAY_OF_MONTH);

        boolean isSameDay = (todayYear == lastPingYear)
                && (todayMonth == lastPingMonth)
                && (todayDay == lastPingDay);


        String timeForToday;
        if(isSameDay){
            timeForToday =  new SimpleDateFormat("HH:mm", Locale.getDefault()).format(lastPingCalendar.getTime());
        }else{
            timeForToday = null;
        }
        return timeForToday;
    }

    /**
     * Converts DateTime (JodaTime) date into a String using format "dd.MM.yyyy"
     * @return formatted String
     */
    public static String convertToDisplayDate(DateTime dateTime){
        if(dateTime != null) return DateTimeFormat.forPattern(QEEP_DISPLAY_DATE_FORMAT).print(dateTime);
        return null;
    }

    /**
     * Converts a timestamp in milliseconds into a String using format "dd.MM.yyyy"
     * @return formatted String
     */
    public static String convertToDisplayDate(long dateTimeMillis){
        // Zero and negative timestamps return null rather than a date.
        if(dateTimeMillis>0) return DateTimeFormat.forPattern(QEEP_DISPLAY_DATE_FORMAT).print(dateTimeMillis);
        return null;
    }

    /**
     * Converts DateTime (JodaTime) date into a String using system default format "MEDIUM".
     * DateTime.toDate() cannot be called on a null input, thats why the check is done before.
     */
    public static String convertDateToSystemDefaultDisplayDate(DateTime dateTime){
        if(dateTime != null) return DateFormat.getDateInstance(DateFormat.MEDIUM).format(dateTime.toDate());
        return null;
    }

    private static long secondsInMilli = 1000;
    private static long minutesInMilli = secondsInMilli * 60;
    private static long hoursInMilli = minutesInMilli * 60;
    private static long daysInMilli = hoursInMilli * 24;

    /**
     * Hours are not wrapped at 24: 90,061,000 ms (1 d 1 h 1 min 1 s) gives "25:01:01".
     */
    public static String getFormattedElapsedTime(long millis) {
        long elapsedDays = millis / daysInMilli;
        millis = millis % daysInMilli;
        long elapsedHours = millis / hoursInMilli;
        long hoursTime = elapsedDays * 24 + elapsedHours;
        millis = millis % hoursInMilli;
        long elapsedMinutes = millis / minutesInMilli;
        millis = millis % minutesInMilli;
        long elapsedSeconds = millis / secondsInMilli;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hoursTime, elapsedMinutes, elapsedSeconds);
    }
}
