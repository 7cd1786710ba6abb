/*
 * Contract for an interstitial ad source that is bound to an activity, fed locations and asked to
 * show an ad.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.location.Location;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;

public interface InterstitialHandler {

	void setContext(AbstractQeepActivity context);

	void displayAdIfAvailable(String prompt);

	void updateLocation(Location location);
}
