/*
 * Formats body heights: centimeters become a feet-and-inches label, and getHeightOption builds a
 * selection text that adds that label when it differs from the given text. isNumeric checks
 * whether text parses as a double.
 */
package com.teltetia.qeep.client.android.domain.util;

import java.util.Locale;

public class UnitConvertUtils {

    public static String centimeterToFeet(int centimeter) {

        final double centPerInch = 2.54;
        final int inchPerFoot = 12;

        // get the common numbers for feet and inch values
        int inchAll = (int)(centimeter / centPerInch);
        int feet = inchAll / inchPerFoot;
        int inch = inchAll % inchPerFoot;

        return String.format(Locale.getDefault(), "%d' %d''", feet, inch);
    }

    public static String getHeightOption(String heightString, String myHeight) {
        // Text that is not an integer throws NumberFormatException.
        return getHeightOption(Integer.valueOf(heightString), myHeight);
    }

    public static String getHeightOption(Integer height, String myHeight) {
        String cm = height + " cm";
        String feet = centimeterToFeet(height);
        // The feet label is appended only when it differs from myHeight, so 180 with a null
        // myHeight gives 180 cm (5' 10'').
        if (!feet.equals(myHeight)) {
            cm = cm + " (" + feet + ")";
        }
        return cm;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, including surrounding whitespace, exponents,
     * NaN and Infinity.
     */
    public static boolean isNumeric(String num) {
        if (num == null) {
            return false;
        }
        try {
            double d = Double.parseDouble(num);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
