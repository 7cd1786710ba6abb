/*
 * Stand-in for com.inmobi.commons.internal.IMCommonUtil of the InMobi SDK 4 (not served): the log
 * level of the SDK.
 */
package com.inmobi.commons.internal;

import com.inmobi.commons.InMobi;

public final class IMCommonUtil {

    private static InMobi.LOG_LEVEL logLevel = InMobi.LOG_LEVEL.NONE;

    private IMCommonUtil() {
    }

    public static void setLogLevel(InMobi.LOG_LEVEL level) {
        logLevel = level;
    }
}
