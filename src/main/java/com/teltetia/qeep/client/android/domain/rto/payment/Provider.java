/*
 * Payment channels a purchase can go through: in-app billing on two platforms and two payment
 * SDKs.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

public enum Provider {
    GOOGLE_INAPP,
    BRAINTREE_SDK,
    APPLE_INAPP,
    ADYEN_SDK
}
