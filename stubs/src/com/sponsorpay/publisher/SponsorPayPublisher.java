// Stand-in for the SponsorPay SDK (com.sponsorpay), which no Maven repository serves. No offer
// wall exists, so asking for its intent fails.
package com.sponsorpay.publisher;

import android.content.Context;
import android.content.Intent;

public final class SponsorPayPublisher {

    private SponsorPayPublisher() {
    }

    public static Intent getIntentForOfferWallActivity(Context context, boolean shouldStayOpen) {
        throw new IllegalStateException("no offer wall available");
    }
}
