/*
 * Holds density scale multipliers relative to the 1.0 baseline, as constants on a class that
 * cannot be instantiated.
 */
package com.teltetia.qeep.client.android.lib.rendering;

public class ScaleFactors {
    public final static double LDPI = 0.75;
    public final static double MDPI = 1.0;
    public final static double HDPI = 1.5;
    public final static double XHDPI = 2.0;
    public final static double XXHDPI = 3.0;

    private ScaleFactors() {
    }
}
