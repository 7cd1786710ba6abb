// Stand-in for the SponsorPay SDK (com.sponsorpay), which no Maven repository serves. start()
// keeps the credentials; no offer wall exists, so asking for its intent fails.
package com.sponsorpay.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.SponsorPay;

public final class SponsorPayPublisher {

    private SponsorPayPublisher() {
    }

    public static Intent getIntentForOfferWallActivity(Context context, boolean shouldStayOpen) {
        if (!SponsorPay.isStarted()) {
            throw new IllegalStateException("SponsorPay was not started");
        }
        throw new IllegalStateException("no offer wall available");
    }
}
