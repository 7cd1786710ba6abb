/*
 * Stand-in for com.vungle.publisher.AdConfig of the Vungle publisher SDK 3 (not served).
 */
package com.vungle.publisher;

public class AdConfig {

    private Orientation orientation = Orientation.matchVideo;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
