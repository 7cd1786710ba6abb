/*
 * Contract for interstitial ad handlers: an activity is bound through setContext, locations are
 * pushed in, and displayAdIfAvailable shows a named ad.
 */
package com.teltetia.qeep.client.android.ads;

import android.location.Location;

import com.teltetia.qeep.client.android.AbstractActivity;

public interface InterstitialHandler {
    public void displayAdIfAvailable(String name);

    public void setContext(AbstractActivity activity);

    public void updateLocation(Location location);

}
