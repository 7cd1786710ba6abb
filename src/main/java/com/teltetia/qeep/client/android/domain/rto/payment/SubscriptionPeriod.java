/*
 * A length of time held as a count of one unit. The second constructor parses an ISO 8601 period
 * such as "P1M" and picks the smallest unit present (day, then week, then month), converting the
 * larger parts into that unit with integer arithmetic.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class SubscriptionPeriod {

    /**
     * The pattern is anchored at the start and accepts only years, months, weeks and days, in that
     * order, with no time part.
     */
    private static final String ISO_8601_REGEX = "^P((\\d+)Y)?((\\d+)M)?((\\d+)W)?((\\d+)D)?";
    protected final int duration;
    protected final PDurationUnit unit;

    @ParcelConstructor
    public SubscriptionPeriod(int duration, PDurationUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }

    /**
     * Traced examples: "P1Y2M" gives MONTH 14; "P1W3D" gives DAY 3 + 7 = 10; "P1M1W" gives WEEK 1
     * + 52/12 = 5. A null, empty or non-matching string gives DAY 0.
     */
    public SubscriptionPeriod(String period) {
        int y = 0;
        int m = 0;
        int w = 0;
        int d = 0;
        if(period == null || period.isEmpty()) {
            // No op
        } else {
            Pattern durationPattern = Pattern.compile(ISO_8601_REGEX);
            Matcher durationMatcher = durationPattern.matcher(period);
            // Because the pattern is anchored with ^ and no multiline flag, find can only succeed
            // at the start of the input, so the body runs at most once.
            while (durationMatcher.find()) {
                if (durationMatcher.group(1) != null) {
                    y = Integer.parseInt(durationMatcher.group(2));
                }
                if (durationMatcher.group(3) != null) {
                    m = Integer.parseInt(durationMatcher.group(4));
                }
                if (durationMatcher.group(5) != null) {
                    w = Integer.parseInt(durationMatcher.group(6));
                }
                if (durationMatcher.group(7) != null) {
                    d += Integer.parseInt(durationMatcher.group(8));
                }
            }
        }
        if(d != 0) {
            this.unit = PDurationUnit.DAY;
            // The integer division truncates, so one month counts as 365/12 = 30 days and one year
            // as 365.
            this.duration = d + 7*w + (365*m)/12 + 365*y;
        } else if(w != 0) {
            this.unit = PDurationUnit.WEEK;
            // One month counts as 52/12 = 4 weeks here.
            this.duration = w + (52*m)/12 + 52*y;
        } else if(m != 0) {
            this.unit = PDurationUnit.MONTH;
            this.duration = m + 12*y;
        } else if(y != 0) {
            // A period of years alone becomes months, so "P1Y" is MONTH 12.
            this.unit = PDurationUnit.MONTH;
            this.duration = 12*y;
        } else {
            this.unit = PDurationUnit.DAY;
            this.duration = 0;
        }
    }

    public int getDuration() {
        return duration;
    }

    public PDurationUnit getUnit() {
        return unit;
    }
}
