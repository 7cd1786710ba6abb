/*
 * Stand-in for mobi.vserv.android.ads.VservAd of the Vserv SDK (not served): an interstitial
 * overlay. With no ad to show, the overlay is dismissed at once.
 */
package mobi.vserv.android.ads;

import android.content.Context;
import android.content.Intent;

public class VservAd {

    private String zoneId;

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void overlay(Context context) {
        context.sendBroadcast(new Intent("mobi.vserv.ad.dismiss_screen").setPackage(context.getPackageName()));
    }
}
