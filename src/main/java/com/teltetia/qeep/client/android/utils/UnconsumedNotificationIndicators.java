package com.teltetia.qeep.client.android.utils;

/**
 * Per-tab flags for unconsumed notifications.
 */
public class UnconsumedNotificationIndicators {

    /**
     * Always five entries. An index outside 0 to 4 throws.
     */
    public static boolean[] onTabs = {false, false, false, false, false};
}
