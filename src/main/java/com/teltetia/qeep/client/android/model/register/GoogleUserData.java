/*
 * Copies a Firebase UserInfo into an IUserData holder when the object is built, and keeps an
 * access token that is set separately. The stored photo URL is requested at a larger size by
 * adding a query parameter when it is read.
 */
package com.teltetia.qeep.client.android.model.register;

import com.google.firebase.auth.UserInfo;

public class GoogleUserData implements IUserData {
    private String displayName;
    private String uid;  // unique Firebase user id
    /**
     * The constructor does not set this, so it stays null until setAccessToken is called.
     */
    private String accessToken;
    private String photoUrl;
    private String firstName;
    private String email;

    public GoogleUserData(UserInfo userInfo) {
        this.uid = userInfo.getUid();
        this.displayName = userInfo.getDisplayName();

        // The first name starts as the full display name and only changes if setFirstName is
        // called.
        this.firstName = userInfo.getDisplayName();

        // A missing photo Uri leaves photoUrl as a null reference.
        this.photoUrl = userInfo.getPhotoUrl() != null ? userInfo.getPhotoUrl().toString() : null;
        this.email = userInfo.getEmail();
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getUserId() {
        return uid;
    }

    public String getPhotoUrl() {
        if (null != photoUrl && photoUrl.length() > 0) {
            return photoUrl + "?sz=1024";
        }
        return photoUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setFirstName(String firstname) {
        this.firstName = firstname;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
