// Stand-in for the SponsorPay SDK (com.sponsorpay), which no Maven repository serves. start()
// keeps the credentials; no offer wall exists, so asking for its intent fails.
package com.sponsorpay;

import android.app.Activity;

public final class SponsorPay {

    private static String credentialsToken;

    private SponsorPay() {
    }

    public static String start(String appId, String userId, String securityToken, Activity activity) {
        if (appId == null || appId.length() == 0) {
            throw new IllegalArgumentException("the app id must not be empty");
        }
        credentialsToken = appId + ":" + userId;
        return credentialsToken;
    }

    public static boolean isStarted() {
        return credentialsToken != null;
    }
}
