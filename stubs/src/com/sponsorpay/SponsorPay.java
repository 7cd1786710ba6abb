// Stand-in for the SponsorPay SDK (com.sponsorpay), which no Maven repository serves. No offer
// wall exists: start() keeps nothing, and asking for the wall's intent fails.
package com.sponsorpay;

import android.app.Activity;

public final class SponsorPay {

    private SponsorPay() {
    }

    public static String start(String appId, String userId, String securityToken, Activity activity) {
        return null;
    }
}
