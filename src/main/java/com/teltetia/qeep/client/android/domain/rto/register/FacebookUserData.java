/*
 * Holds a Facebook profile as plain fields and exposes it through IUserData, plus extra getters
 * for birthday, picture, link and access token. Fields are set through the setters or directly by
 * same-package code. The nested Picture and Data classes wrap the profile image url, and Hometown
 * wraps a place name. UserRegistrationRto reads these getters to build a Facebook registration.
 */
package com.teltetia.qeep.client.android.domain.rto.register;

import com.teltetia.qeep.client.android.domain.rto.user.Gender;

public class FacebookUserData implements IUserData {

    /**
     * Pattern passed with the raw birthday string to StringAndDateConvertUtils.convertToDefault
     * when UserRegistrationRto builds a Facebook registration.
     */
    public static final String FACEBOOK_DATE_FORMAT = "MM/DD/YYYY";
    String id;
    String name;
    String first_name;
    String email;
    String link;
    String birthday;
    Picture picture;
    String gender;
    Hometown hometown;
    private String accessToken;

    /**
     * Converts the stored text through Gender.valueByName on each call, while the raw string is
     * kept as given.
     */
    public Gender getGender() {
        return Gender.valueByName(gender);
    }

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

    /**
     * Returns null when no picture is set. It returns an empty string when the picture has no
     * data, a null url or the silhouette flag, so callers may see either.
     */
    public String getProfilePictureUrl() {
        return picture != null ? picture.getUrl() : null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getLink() {
        return link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHometown(Hometown hometown) {
        this.hometown = hometown;
    }

    /**
     * Leaves out first_name and accessToken. Picture and hometown print through their own
     * toString, so a missing url or name shows as empty quotes, while a null picture or hometown
     * shows as null.
     */
    @Override
    public String toString() {
        return "FacebookUserData{" + "id='" + id + "'" + ", name='" + name + "'" + ", email='" + email + '\'' + ", link='" + link + '\'' + ", birthday='"
                + birthday + '\'' + ", picture='" + picture + "'" + ", gender='" + gender + "'" + ", hometown='" + hometown + "'" + '}';
    }

    protected static class Hometown {

        private String id = null;
        private String name = null;

        public String getHometown() {
            return name == null ? "" : name;
        }

        @Override
        public String toString() {
            return getHometown();
        }
    }

    protected static class Picture {

        private Data data = null;

        protected Picture(String url) {
            data = new Data(url);
        }

        public String getUrl() {
            return data == null ? "" : data.getUrl();
        }

        @Override
        public String toString() {
            return getUrl();
        }
    }

    protected static class Data {
        private String url;
        private boolean is_silhouette = false;

        private Data() {
        }

        private Data(String url) {
            this.url = url;
        }

        public String getUrl() {
            // An empty string stands for both a missing url and a silhouette image. Nothing here
            // sets is_silhouette, so for objects built by the Picture constructor it stays false.
            return url == null || is_silhouette ? "" : url;
        }

        @Override
        public String toString() {
            return getUrl();
        }
    }


}
