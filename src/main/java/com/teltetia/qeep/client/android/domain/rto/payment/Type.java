/*
 * The kinds of payment object; SubscriptionOptionV2Rto reports SUBSCRIPTION.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

public enum Type {
    CREDITS,
    SUBSCRIPTION
}
