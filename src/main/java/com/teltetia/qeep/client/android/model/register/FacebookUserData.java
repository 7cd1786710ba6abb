/*
 * Holds a Facebook user's profile values and exposes them through IUserData, plus picture, link,
 * birthday, gender and access token getters. The nested Picture, Data and Hometown types turn
 * missing or silhouette values into empty strings. Gender text is matched against the Gender enum,
 * and the token string is copied from an AccessToken.
 */
package com.teltetia.qeep.client.android.model.register;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.model.rto.Gender;
import com.teltetia.qeep.client.android.utils.Strings;
import com.facebook.AccessToken;

public class FacebookUserData implements IUserData {

    public final static String FACEBOOK_DATE_FORMAT = "MM/DD/YYYY";

    /**
     * These package-private fields have no setters in this class, and the snake_case name
     * first_name is kept as it stands.
     */
    String birthday;
    Picture picture;
    String id;
    String gender;
    String email;
    String link;

    String name;
    Hometown hometown;
    String first_name;

    /**
     * Stays null until setAccessToken is called, and then holds only the token string.
     */
    private String accessToken;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFirstName() {
        return first_name;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getUserId() {
        return id;
    }

    public String getProfilePictureUrl() {
        // A missing picture gives null, but a picture without data, an empty URL or a silhouette
        // gives an empty string.
        return picture != null ? picture.getUrl() : null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        // The argument must not be null, because getToken is called on it directly.
        this.accessToken = accessToken.getToken();
    }

    public String getLink() {
        return link;
    }

    public Gender getGender() {
        // Null or empty gender text returns null before any enum lookup.
        if (Strings.isNullOrEmpty(gender)) {
            return null;
        }
        // The check is case-insensitive, so "Female" becomes FEMALE, and any value other than male
        // or female returns null rather than letting valueOf throw.
        return gender.equalsIgnoreCase(Gender.MALE.name()) || gender.equalsIgnoreCase(Gender.FEMALE.name()) ? Gender.valueOf(gender.toUpperCase()) :  null;

    }

    /**
     * The access token and first_name are not included in this text.
     */
    public String toString() {
        return "FacebookUserData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", link='" + link + '\'' +
                ", birthday='" + birthday + '\'' +
                ", picture='" + picture + '\'' +
                ", gender='" + gender + '\'' +
                ", hometown='" + hometown + '\'' +
                '}';
    }

    protected static class Data {
        private boolean is_silhouette = false;
        private String url = null;

        private Data() {
        }

        private Data(String url) {
            this.url = url;
            this.is_silhouette = false;
        }

        public String getUrl() {
            // The URL is hidden as an empty string when it is empty or the silhouette flag is
            // true.
            return (TextUtils.isEmpty(this.url) || is_silhouette) ? "" : this.url;
        }

        @NonNull
        public String toString() {
            return getUrl();
        }

    }

    protected static class Picture {
        private Data data = null;

        protected Picture() {
        }

        protected Picture(String url) {
            data = new Data(url);
        }

        public String getUrl() {
            // Without data the URL is an empty string, never null.
            return data == null ? "" : data.getUrl();
        }

        @NonNull
        public String toString() {
            return getUrl();
        }
    }

    protected static class Hometown {
        private String id = null;
        private String name = null;

        public String getHometown() {
            // Only the name is exposed, and an empty or null name becomes an empty string, while
            // id is never read here.
            return TextUtils.isEmpty(name) ? "" : name;
        }

        @NonNull
        public String toString() {
            return getHometown();
        }
    }

}
