/*
 * Converts between date text, calendar fields and epoch milliseconds for display and registration.
 * Parsing and formatting go through the system default zone and locale. The methods share only the
 * format constants, the age limits and the millisecond unit constants at the end of the class.
 */
package com.teltetia.qeep.client.android.domain.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringAndDateConvertUtils {

    /**
     * The local default date format of Qeep.
     */
    public static final String QEEP_DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    public static final String QEEP_DISPLAY_DATETIME_FORMAT = "dd.MM.yyyy HH:mm";
    public static final String QEEP_DISPLAY_DATE_FORMAT = "dd.MM.yyyy";
    public static final String BACKEND_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String DATE_FORMAT_FACEBOOK_FULL = "MM/dd/yyyy";

    /**
     * Only text with exactly three slash-separated parts is parsed, always as MM/dd/yyyy, whatever
     * currentDateFormat holds, though that argument must still be non-null. Any other text, or a
     * parse failure, returns null. For example, 03/15/1990 gives 1990-03-15. SimpleDateFormat is
     * lenient by default, so 13/01/1990 rolls over to 1991-01-01.
     */
    public static String convertToDefault(String dateString, String currentDateFormat) {
        String result = null;
        if (dateString != null && currentDateFormat != null) {
            final String[] dateStringParts = dateString.split("/");
            try {
                Date returnedDate = null;
                if (dateStringParts.length == 3) {
                    // MM/dd/yyyy
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_FACEBOOK_FULL, locale);
                    returnedDate = formatter.parse(dateString);
                }

                if (returnedDate != null) {
                    // The Date is converted back in the same default zone the formatter parsed in,
                    // which keeps the calendar day, and LocalDate.toString gives the yyyy-MM-dd
                    // form.
                    result = returnedDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toString();
                }

            } catch (ParseException e) {
                // ignore!
            }
        }
        return result;
    }

    /**
     * Null arguments give 0, while text that does not match the pattern throws
     * DateTimeParseException; 1990-03-15 with yyyy-MM-dd gives 1990.
     */
    public static int convertToYear(String dateString, String dateFormat) {
        int year = 0;
        if (dateString != null && dateFormat != null) {
            LocalDate date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern(dateFormat));
            year = date.getYear();
        }
        return year;
    }

    /**
     * Returns 1 to 12, so 1990-03-15 gives 3; null arguments give 0.
     */
    public static int convertToMonthOfYear(String dateString, String dateFormat) {
        int monthOfYear = 0;
        if (dateString != null && dateFormat != null) {
            LocalDate date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern(dateFormat));
            monthOfYear = date.getMonthValue();
        }
        return monthOfYear;
    }

    public static int convertToDayOfMonth(String dateString, String dateFormat) {
        int dayOfMonth = 0;
        if (dateString != null && dateFormat != null) {
            LocalDate date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern(dateFormat));
            dayOfMonth = date.getDayOfMonth();
        }
        return dayOfMonth;
    }

    /**
     * month is 1-based, so (1990, 3, 5) gives 1990-03-05, and an impossible day such as February
     * 30 throws DateTimeException.
     */
    public static String convertToDateString(int year, int month, int dayOfMonth) {
        LocalDate date = LocalDate.of(year, month, dayOfMonth);
        return date.toString();
    }

    /**
     * Expects ISO yyyy-MM-dd input, so 1990-03-15 becomes 15.03.1990, and other text throws
     * DateTimeParseException.
     */
    public static String convertToDisplayDate(String dateString) {
        String result = null;
        if (dateString != null) {
            LocalDate date = LocalDate.parse(dateString);
            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(QEEP_DISPLAY_DATE_FORMAT);
            result = date.format(formatter);
        }
        return result;
    }

    /**
     * Returns HH:mm only when the timestamp falls on today's calendar day in the default zone,
     * otherwise null. A null argument throws NullPointerException when it is unboxed.
     */
    public static String getTimeForToday(Long receivedTime) {

        Calendar receivedCal = Calendar.getInstance();
        Calendar todayDate = Calendar.getInstance();
        String time = null;

        final long todayTimeMillis = todayDate.getTimeInMillis();

        // attributes for today date
        int tdYear = todayDate.get(Calendar.YEAR);
        int tdMonth = todayDate.get(Calendar.MONTH);
        int tdDay = todayDate.get(Calendar.DAY_OF_MONTH);

        receivedCal.setTimeInMillis(receivedTime);
        // attributes for received date
        int rcvYear = receivedCal.get(Calendar.YEAR);
        int rcvMonth = receivedCal.get(Calendar.MONTH);
        int rcvDay = receivedCal.get(Calendar.DAY_OF_MONTH);

        if (tdYear == rcvYear && tdMonth == rcvMonth && tdDay == rcvDay) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            time = sdf.format(receivedCal.getTime());
        }
        return time;
    }

    /**
     * Whole days are folded into the hour count, so 90061000 ms (one day, one hour, one minute and
     * one second) gives 25:01:01.
     */
    public static String getFormattedElapsedTime(long elapsedTimeMillis) {
        long elapsedDays = elapsedTimeMillis / daysInMilli;
        long remainingMillis = elapsedTimeMillis % daysInMilli;
        // full days are added to the hours
        long elapsedHours = remainingMillis / hoursInMilli + elapsedDays * 24;
        remainingMillis = remainingMillis % hoursInMilli;
        long elapsedMinutes = remainingMillis / minutesInMilli;
        final long elapsedSeconds = remainingMillis % minutesInMilli / secondsInMilli;

        return String.format(Locale.getDefault(),"%02d:%02d:%02d", elapsedHours, elapsedMinutes, elapsedSeconds);
    }

    protected static final int MINIMUM_AGE = 18;
    protected static final int MAXIMUM_AGE = 109;

    /**
     * calculate the minimum age for a registration
     *
     * @return a long in millis.
     */
    public static long buildMinimumBirthdateInMillis() {
        LocalDateTime localDateTime = LocalDateTime.now();
        LocalDateTime eighteenYearsAgo = localDateTime.minusYears(MINIMUM_AGE);
        return eighteenYearsAgo.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
    }

    /**
     * The same calculation as the minimum, but MAXIMUM_AGE years back, giving the earliest allowed
     * birth instant.
     */
    public static long buildMaximumBirthdateInMillis() {
        LocalDateTime localDateTime = LocalDateTime.now();
        LocalDateTime maximumAge = localDateTime.minusYears(MAXIMUM_AGE);
        return maximumAge.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
    }

    /**
     * This and the next two methods each read the clock separately, returning the year, the
     * 1-based month and the day of the date MINIMUM_AGE years ago.
     */
    public static int getMinYearByAge(){
        LocalDateTime localDateTime = LocalDateTime.now();
        LocalDateTime eighteenYearsAgo = localDateTime.minusYears(MINIMUM_AGE);
        return eighteenYearsAgo.getYear();
    }

    public static int getMinMonthOfYearByAge(){
        LocalDateTime localDateTime = LocalDateTime.now();
        LocalDateTime eighteenYearsAgo = localDateTime.minusYears(MINIMUM_AGE);
        return eighteenYearsAgo.getMonthValue();
    }

    public static int getMinDayOfMonthByAge(){
        LocalDateTime localDateTime = LocalDateTime.now();
        LocalDateTime eighteenYearsAgo = localDateTime.minusYears(MINIMUM_AGE);
        return eighteenYearsAgo.getDayOfMonth();
    }

    /**
     * Millisecond lengths of each unit for getFormattedElapsedTime; one day is 86400000.
     */
    private static final long secondsInMilli = 1000;
    private static final long minutesInMilli = secondsInMilli * 60;
    private static final long hoursInMilli = minutesInMilli * 60;
    private static final long daysInMilli = hoursInMilli * 24;

}
