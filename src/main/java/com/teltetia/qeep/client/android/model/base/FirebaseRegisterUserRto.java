/*
 * Abstract Firebase UserInfo that carries a sign-in token and provider id from construction, plus
 * profile fields copied in by setUserInfo. Subclasses supply the remaining UserInfo members, such
 * as getUid. The stored photo URL text is used only by toString; getPhotoUrl returns null.
 */
package com.teltetia.qeep.client.android.model.base;

import android.net.Uri;

import com.google.firebase.auth.UserInfo;

public abstract class FirebaseRegisterUserRto implements UserInfo {

    private String photoUrl;
    private String displayName;
    private String email;

    // sign-in token
    private final String token;

    // Firebase = null, Google = google.com, etc.
    @SuppressWarnings("ConstantConditions") private String providerId = null;

    public FirebaseRegisterUserRto(String token, String providerId) {
        this.token = token;
        this.providerId = providerId;
    }

    /**
     * Replaces the constructor's providerId; String.valueOf turns a null photo Uri into the text
     * "null".
     */
    public void setUserInfo(UserInfo userInfo) {
        this.providerId = userInfo.getProviderId();
        this.displayName = userInfo.getDisplayName();
        this.photoUrl = String.valueOf(userInfo.getPhotoUrl());
        this.email = userInfo.getEmail();
    }

    @Override public String getProviderId() {
        return providerId;
    }

    @Override public String getDisplayName() {
        return displayName;
    }

    @Override public Uri getPhotoUrl() {
        return null;
    }

    @Override public String getEmail() {
        return email;
    }

    @Override public boolean isEmailVerified() {
        return false;
    }

    @Override public String toString() {
        // getUid comes from the subclass, so this output depends on its implementation.
        return "FirebaseRegisterUserRto{" + "photoUrl='" + photoUrl + '\'' + ", displayName='" + displayName + '\'' + ", email='" + email + '\'' + ", token='" + token +
            '\'' + ", providerId='" + providerId + '\'' + ", uid='" + getUid() + '\'' + ", emailVerified=" + isEmailVerified() + '}';
    }
}
