// Stand-in for the not-served firebase-auth library: the signed-in user, with the data its
// credential carried.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Unlike the library's abstract FirebaseUser, this stub is a concrete holder whose getters only
 * return the values given to its package-private constructor.
 */
public class FirebaseUser implements UserInfo {

    private final String uid;
    private final String providerId;
    private final String displayName;
    private final Uri photoUrl;
    private final String email;
    private final boolean emailVerified;

    FirebaseUser(String uid, String providerId, String displayName, Uri photoUrl, String email, boolean emailVerified) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.email = email;
        this.emailVerified = emailVerified;
    }

    @Override public String getUid() {
        return uid;
    }

    @Override public String getProviderId() {
        return providerId;
    }

    @Override public String getDisplayName() {
        return displayName;
    }

    @Override public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override public String getEmail() {
        return email;
    }

    @Override public boolean isEmailVerified() {
        return emailVerified;
    }
}
