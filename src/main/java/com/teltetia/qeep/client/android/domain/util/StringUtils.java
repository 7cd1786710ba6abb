/*
 * Trims surrounding whitespace from a string and returns null for null.
 */
package com.teltetia.qeep.client.android.domain.util;

public class StringUtils {

    public static String getTrimmedValue(String notTrimmed) {
        if (notTrimmed != null) {
            return notTrimmed.trim();
        }
        return null;
    }
}
