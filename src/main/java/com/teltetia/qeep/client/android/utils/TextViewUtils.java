package com.teltetia.qeep.client.android.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;

/**
 * A utility class for methods related to {@link android.widget.TextView}.
 */
public class TextViewUtils {

    protected TextViewUtils() {
    }

    public static String getTextFrom(TextView textView) {
        // A null view or empty text gives "".
        return (textView != null) && (!TextUtils.isEmpty(textView.getText())) ? textView.getText().toString() : Strings.EMPTY;
    }

    public static String getMetricOrImperialSize(final int size) {
        // at the moment, only Metric units are supported
        return String.valueOf(size) + " cm";
    }

    public static String getMetricOrImperialDistance(final int distance) {
        // at the moment, only Metric units are supported
        Locale locale = Locale.getDefault();
        // 100 m and above is shown in km with two decimals in the default locale: 250 gives "0.25
        // km", 1500 gives "1.50 km". Below 100, including negative values, it is shown in metres:
        // 42 gives "42 m".
        String distanceString = (distance >= 1000) ? (String.format(locale, "%.2f", (double) distance / 1000) + " km") :
                                                      (distance < 1000) && (distance >= 100) ? (String.format(locale, "%.2f", (double) distance / 1000) + " km") :
                                                              String.valueOf(distance) + " m";

        return distanceString;
    }
}
