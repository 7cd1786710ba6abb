/*
 * Stand-in for mobi.vserv.android.ads.AdOrientation of the Vserv SDK (not served).
 */
package mobi.vserv.android.ads;

public enum AdOrientation {
    PORTRAIT, LANDSCAPE
}
