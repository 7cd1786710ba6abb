// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no Maven repository
// serves. No ad network is reached: every load ends with a NO_FILL error, delivered on the main
// thread after the call returns.
package com.amazon.device.ads;

public class AdSize {

    public static final AdSize SIZE_320x50 = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
