/*
 * Grant type and scope string values; interface fields are implicitly public static final
 * constants.
 */
package com.teltetia.qeep.client.android.network.interfaces;

public interface QeepApiConst {
    // grant types
    String GTYPE_PASSWORD = "password";
    String GTYPE_GOOGLE_TOKEN = "google_access_token";
    String GTYPE_FACEBOOK_TOKEN = "facebook_access_token";

    String SCOPE_TRUST = "trust";
}
