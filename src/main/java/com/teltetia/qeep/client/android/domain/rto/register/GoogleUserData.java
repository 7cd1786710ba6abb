/*
 * Immutable holder for a Google account's id, names, photo url, email and access token, filled
 * once by its constructor and read through IUserData and two extra getters.
 */
package com.teltetia.qeep.client.android.domain.rto.register;

public class GoogleUserData implements IUserData {

    private String uid;
    private String displayName;
    private String firstName;
    private String photoUrl;
    private String email;
    private String accessToken;

    public GoogleUserData(String uid, String displayName, String firstName, String photoUrl, String email,
                          String accessToken) {
        this.uid = uid;
        this.displayName = displayName;
        this.firstName = firstName;
        this.photoUrl = photoUrl;
        this.email = email;
        this.accessToken = accessToken;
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

    /**
     * Appends a size parameter to any non-empty url, so u becomes u + "?sz=1024"; null and the
     * empty string come back unchanged.
     */
    public String getPhotoUrl() {
        if (photoUrl != null && photoUrl.length() > 0) {
            return photoUrl + "?sz=1024";
        }
        return photoUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
