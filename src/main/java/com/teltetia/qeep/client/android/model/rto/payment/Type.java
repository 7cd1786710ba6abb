/*
 * Kind of offer, credits or subscription, returned by PaymentObject.getType.
 */
package com.teltetia.qeep.client.android.model.rto.payment;

public enum Type {

    CREDITS,
    SUBSCRIPTION

}
