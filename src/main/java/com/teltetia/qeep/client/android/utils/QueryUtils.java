package com.teltetia.qeep.client.android.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers for URI query strings. The class cannot be instantiated.
 */
public final class QueryUtils {

    private QueryUtils() {
    }

    /**
     * Splits an already decoded query such as "tab=liked_you&x=1" into its parameters. A parameter
     * without "=" maps to "", a repeated one keeps its last value, and a null or empty query gives
     * an empty map.
     */
    public static Map<String, Object> createQueryMap(final String query) {
        final Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        for (String param : query.split("&")) {
            if (param.isEmpty()) {
                continue;
            }
            final int index = param.indexOf('=');
            if (index < 0) {
                map.put(param, "");
            } else {
                map.put(param.substring(0, index), param.substring(index + 1));
            }
        }
        return map;
    }
}
