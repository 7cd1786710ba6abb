/*
 * Stand-in for com.inmobi.commons.InMobi of the InMobi SDK 4 (not served; the served InMobi 7 has
 * other packages).
 */
package com.inmobi.commons;

public final class InMobi {

    public enum LOG_LEVEL { NONE, DEBUG, VERBOSE }

    private InMobi() {
    }
}
