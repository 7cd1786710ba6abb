/*
 * Turns a time zone's raw offset, ignoring daylight saving, into an "H:MM" string that starts with
 * "+" for zones east of UTC.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimezoneRto implements Rto {

    public TimezoneRto(final TimeZone timeZone) {
        // Conversion truncates toward zero, and the leftover minutes are taken as an absolute
        // value; for example, +5:30 gives 5 hours and 330 - 300 = 30 minutes, written as "+5:30",
        // while -3:30 gives -3 and 30, written as "-3:30".
        final long hours = TimeUnit.MILLISECONDS.toHours(timeZone.getRawOffset());
        final long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(timeZone.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours));
        // Negative hours already carry their own minus sign, and a zero offset prints as "0:00"
        // with no sign.
        if (hours > 0) {
            value = String.format(Locale.getDefault(), "+%d:%02d", hours, minutes);
        } else {
            value = String.format(Locale.getDefault(), "%d:%02d", hours, minutes);
        }
    }

    // general
    public String value;
}
