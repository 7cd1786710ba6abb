/*
 * Holds a subscription length as one count plus one unit, either given directly or parsed from the
 * date part of an ISO 8601 period such as P1Y2M. Parsing collapses years, months, weeks and days
 * into the smallest unit present, using 365-day years and 52-week years.
 */
package com.teltetia.qeep.client.android.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class SubscriptionPeriod {

    /**
     * Anchored only at the start, with parts in fixed Y, M, W, D order, so the loop below runs at
     * most once and later text is ignored: P1D1Y reads as one day, and PT1H leaves everything
     * zero.
     */
    private static final String ISO_8601_REGEX = "^P((\\d+)Y)?((\\d+)M)?((\\d+)W)?((\\d+)D)?";

    public final int duration;
    public final PDurationUnit unit;

    @ParcelConstructor
    public SubscriptionPeriod(int duration, PDurationUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }

    public SubscriptionPeriod(String isoDuration){
        int years = 0;
        int months = 0;
        int weeks = 0;
        int days = 0;
        if(!TextUtils.isEmpty(isoDuration)) {
            // parse and extract duration values
            Pattern pattern = Pattern.compile(ISO_8601_REGEX);
            Matcher matcher = pattern.matcher(isoDuration);
            while (matcher.find()){
                if(matcher.group(1) != null){
                    // parseInt throws NumberFormatException when the digits exceed the int range.
                    years = Integer.parseInt(matcher.group(2));
                }
                if(matcher.group(3) != null){
                    months = Integer.parseInt(matcher.group(4));
                }
                if(matcher.group(5) != null){
                    weeks = Integer.parseInt(matcher.group(6));
                }
                if(matcher.group(7) != null){
                    days = days + Integer.parseInt(matcher.group(8));
                }
            }
        }

        // express the whole period in the smallest unit present (years alone become months)
        if(days != 0){
            this.unit = PDurationUnit.DAY;
            // Months convert by integer division: P1M3D gives 365*1/12 = 30 plus 3, so 33 days.
            this.duration = (years * 365) + ((365 * months)/12) + (weeks * 7) + days;
        } else if(weeks != 0){
            this.unit = PDurationUnit.WEEK;
            // P1M2W gives 52*1/12 = 4 plus 2, so 6 weeks.
            this.duration = (years * 52) + ((52 * months)/12) + weeks;
        } else if(months != 0){
            this.unit = PDurationUnit.MONTH;
            this.duration = (years * 12) + months;
        } else if(years != 0){
            this.unit = PDurationUnit.MONTH;
            this.duration = years * 12;
        } else {
            // Empty, null, unmatched or all-zero input ends up as zero days.
            this.duration = 0;
            this.unit = PDurationUnit.DAY;
        }
    }

    public int getDuration() {
        return duration;
    }

    public PDurationUnit getUnit(){
        return unit;
    }
}
