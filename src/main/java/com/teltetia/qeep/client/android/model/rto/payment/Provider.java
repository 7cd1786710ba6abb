/*
 * Payment providers that an offer can come from, returned by PaymentObject.getProvider.
 */
package com.teltetia.qeep.client.android.model.rto.payment;

/**
 * Enum für PaymentProvider.
 */
public enum Provider {

    GOOGLE_INAPP,
    BRAINTREE_SDK,
    APPLE_INAPP,
    ADYEN_SDK

}
