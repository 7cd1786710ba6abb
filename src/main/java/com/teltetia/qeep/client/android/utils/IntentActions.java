/*
 * Names the kinds of intent actions the client distinguishes, such as photo, payment and sign-in
 * requests.
 */
package com.teltetia.qeep.client.android.utils;

public enum IntentActions {
    SHOOT_PHOTO,
    GET_TELEPHONE_NUMBER,
    PICK_PHOTO,
    PAYPAL_PAYMENT,
    FACEBOOK_SSO,
    FORTUMO_PAYMENT,
    GET_USER_INFO,
    GPLUS_SIGNIN
}
