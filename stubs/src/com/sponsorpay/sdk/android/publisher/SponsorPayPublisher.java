/*
 * Stand-in for com.sponsorpay.sdk.android.publisher.SponsorPayPublisher of the SponsorPay SDK 1.x
 * (not served): no offer wall is available, so asking for its intent fails.
 */
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;

public final class SponsorPayPublisher {

    private SponsorPayPublisher() {
    }

    public static Intent getIntentForOfferWallActivity(Context context, String userId, boolean shouldStayOpen, String appId) {
        throw new IllegalStateException("no offer wall available");
    }
}
