/*
 * Shared string constants: three GTYPE values for password, Facebook token and Google token, plus
 * a trust scope.
 */
package com.teltetia.qeep.client.android.domain.network;

public interface QeepApiConst {

    String GTYPE_PASSWORD= "password";
    String GTYPE_FACEBOOK_TOKEN ="facebook_access_token";
    String GTYPE_GOOGLE_TOKEN ="google_access_token";
    String SCOPE_TRUST = "trust";
}
