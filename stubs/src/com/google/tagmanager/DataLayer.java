/*
 * Stand-in for com.google.tagmanager.DataLayer of Google Tag Manager SDK v3 for Android (not
 * served): the key/value store that tags and macros read. Pushed values are merged into the layer.
 */
package com.google.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    private final Map<Object, Object> values = new HashMap<Object, Object>();

    public void push(String key, Object value) {
        Map<Object, Object> update = new HashMap<Object, Object>();
        update.put(key, value);
        push(update);
    }

    public synchronized void push(Map<Object, Object> update) {
        values.putAll(update);
    }

    synchronized Object get(String key) {
        return values.get(key);
    }

    /** Builds a map of alternating keys and values. */
    public static Map<Object, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }
        Map<Object, Object> map = new HashMap<Object, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
