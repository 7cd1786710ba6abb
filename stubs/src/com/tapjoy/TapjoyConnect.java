/*
 * Stand-in for com.tapjoy.TapjoyConnect of the Tapjoy SDK 9 (not served): no offer wall is
 * available, so showOffers opens nothing.
 */
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

    private static final TapjoyConnect INSTANCE = new TapjoyConnect();

    public static TapjoyConnect getTapjoyConnectInstance(Context context) {
        return INSTANCE;
    }

    public void showOffers(Context context, String currencyId) {
    }

    @Override
    public void finalize() {
    }
}
