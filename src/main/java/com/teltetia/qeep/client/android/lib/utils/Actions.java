/*
 * Lists the kinds of action the client can start, as enum constants.
 */
package com.teltetia.qeep.client.android.lib.utils;

public enum Actions {

    SHOOT_PHOTO, GET_TELEPHONE_NUMBER, PICK_PHOTO, PAYPAL_PAYMENT, FACEBOOK_SSO, FORTUMO_PAYMENT, GET_USER_INFO;
}
