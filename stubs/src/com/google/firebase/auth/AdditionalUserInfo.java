// Stand-in for the not-served firebase-auth library: the provider profile that came with a sign-in.
package com.google.firebase.auth;

import java.util.Map;

public class AdditionalUserInfo {

    private final Map<String, Object> profile;

    AdditionalUserInfo(Map<String, Object> profile) {
        this.profile = profile;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
