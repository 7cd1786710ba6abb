package com.teltetia.qeep.client.android.model;

import com.google.gson.annotations.SerializedName;

public class OauthToken {

    public static final String OLD_APP_OAUTH_TOKEN_KEY = "oauthToken";
    @SerializedName("token_type") private String tokenType;
    @SerializedName("access_token") private String accessToken;

    public OauthToken() {
    }

    /**
     * The token type is always "bearer", so toString yields "bearer <token>" for the Authorization
     * header.
     */
    public OauthToken(String token) {
        tokenType = "bearer";
        accessToken = token;
    }

    /**
     * Returns a ready and complete token for Authorization header.
     *
     * @return e.g. "bearer TTT-Token :)"
     */
    @Override public String toString() {
        // After the no-arg constructor with no Gson data, both fields are null, giving "null
        // null".
        return String.format("%s %s", tokenType, accessToken);
    }
}
