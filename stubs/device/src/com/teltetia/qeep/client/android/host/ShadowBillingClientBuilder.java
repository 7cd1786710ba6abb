/*
 * Stand-in for Google Play Billing, with Play: the billing library's client builder gives Play.
 */
package com.teltetia.qeep.client.android.host;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;

/** The app's BillingClient.newBuilder(...).build() gives the device's Play (see Play) instead of the library's client. */
@Implements(className = "com.android.billingclient.api.BillingClient$Builder", isInAndroidSdk = false)
public class ShadowBillingClientBuilder {
    @RealObject
    private Object builder;

    @Implementation
    protected BillingClient build() throws IllegalAccessException {
        for (Field f : builder.getClass().getDeclaredFields()) {
            if (f.getType() == PurchasesUpdatedListener.class) {
                f.setAccessible(true);
                return new Play((PurchasesUpdatedListener) f.get(builder));
            }
        }
        throw new IllegalStateException("no PurchasesUpdatedListener");
    }
}
