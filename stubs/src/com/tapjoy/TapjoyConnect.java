/*
 * Stand-in for com.tapjoy.TapjoyConnect of the Tapjoy SDK 9 (not served): the offer wall is opened
 * as the Tapjoy offers page in the browser.
 */
package com.tapjoy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TapjoyConnect {

    private static final String OFFERS_URL = "https://ws.tapjoyads.com/get_offers/webpage";
    private static TapjoyConnect instance;

    public static synchronized TapjoyConnect getTapjoyConnectInstance(Context context) {
        if (instance == null) {
            instance = new TapjoyConnect();
        }
        return instance;
    }

    public void showOffers(Context context, String currencyId) {
        Uri uri = Uri.parse(OFFERS_URL).buildUpon().appendQueryParameter("currency_id", currencyId).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Releases the connection: the next call creates a new one. */
    @Override
    public void finalize() {
        synchronized (TapjoyConnect.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
