/*
 * Stand-in for com.sponsorpay.sdk.android.publisher.SponsorPayPublisher of the SponsorPay SDK 1.x
 * (not served): the offer wall is opened as the SponsorPay web page in the browser.
 */
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SponsorPayPublisher {

    private static final String OFFER_WALL_URL = "http://iframe.sponsorpay.com/mobile";

    private SponsorPayPublisher() {
    }

    public static Intent getIntentForOfferWallActivity(Context context, String userId, boolean shouldStayOpen, String appId) {
        Uri uri = Uri.parse(OFFER_WALL_URL).buildUpon().appendQueryParameter("appid", appId)
                .appendQueryParameter("uid", userId).build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
