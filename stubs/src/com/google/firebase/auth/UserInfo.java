// Stand-in for the not-served firebase-auth library: the user data one sign-in provider holds.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {

    String getUid();

    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();

    String getEmail();

    boolean isEmailVerified();
}
