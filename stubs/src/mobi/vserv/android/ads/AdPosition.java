/*
 * Stand-in for mobi.vserv.android.ads.AdPosition of the Vserv SDK (not served).
 */
package mobi.vserv.android.ads;

public enum AdPosition {
    START, IN, END
}
