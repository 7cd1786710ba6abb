// Stand-in for the play-services-ads v20+ class LoadAdError, which the served 19.0.1 lacks: the
// error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
