/*
 * Static String helpers that need no shared state: empty checks built on TextUtils.isEmpty,
 * string-resource lookup by name with a fallback, turning a URL string into a Uri by splitting at
 * "?", and a digits-only test. The private constructor keeps the class from being instantiated.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Utility class for frequently used String methods.
 */
public final class Strings {

    public static final String EMPTY = "";
    public static final String NOT_SET = "NOT_SET";
    private static final String STRING_RES = "string";

    private Strings() {
    }

    private static final short PATH_INDEX = 0;
    private static final short QUERY_INDEX = 1;

    public static boolean isLastElement(String[] array, String valueToCheck) {
        // Only the final element is checked with equals, so {"a","b"} with "b" gives true; a null
        // or empty array, or a null value, gives false.
        return array != null && valueToCheck != null && array.length >= 1 && array[array.length - 1].equals(valueToCheck);
    }

    public static String getStringResByName(Context context, String stringResourceName) {
        return getStringResByName(context, stringResourceName, stringResourceName);
    }

    public static String getStringResByName(Context context, String stringResourceName, String fallback) {
        if (TextUtils.isEmpty(stringResourceName)) {
            return fallback;
        }
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when the package has no string resource of that name, which
        // selects the fallback; the one-argument overload uses the name itself as fallback.
        int resId = context.getResources().getIdentifier(stringResourceName, STRING_RES, packageName);
        return resId != 0 ? context.getString(resId) : fallback;
    }

    public static boolean isOneOfThemNullOrEmpty(String... strings) {
        if (strings == null) {
            return true;
        }
        // A null array counts as empty, and a call with no arguments returns false.
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNullOrEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    public static String trimIfNeed(String string) {
        return TextUtils.isEmpty(string) ? string : string.trim();
    }

    public static Uri uriFromString(String scheme, String url) {
        // "a/b?x=1" splits into path "a/b" and query "x=1"; text after a second "?" is dropped,
        // and "?" alone splits into an empty array, giving null.
        String[] pathQueryUrl = url.split("\\?");
        if (pathQueryUrl.length <= PATH_INDEX) { return null; }
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(scheme).path(pathQueryUrl[PATH_INDEX]);
        if (pathQueryUrl.length > QUERY_INDEX) {
            uriBuilder.query(pathQueryUrl[QUERY_INDEX]);
        }
        return uriBuilder.build();
    }

    public static boolean NOT(boolean arg) { return !arg;}

    public static boolean isNumber(String inputText) {
        // "\\d+" needs at least one digit and nothing else, so "-5" and "1.5" return false.
        return inputText != null && !TextUtils.isEmpty(inputText) && inputText.matches("\\d+");
    }

}
