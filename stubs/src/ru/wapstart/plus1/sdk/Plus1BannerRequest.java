/*
 * Stand-in for ru.wapstart.plus1.sdk.Plus1BannerRequest of the WapStart Plus1 SDK (not served):
 * builds the banner request URL of the Plus1 ad server.
 */
package ru.wapstart.plus1.sdk;

import android.location.Location;

public class Plus1BannerRequest {

    public enum Gender { Male, Female }

    private static final String REQUEST_URL = "http://ro.plus1.wapstart.ru/";

    private int applicationId;
    private Integer age;
    private Gender gender;
    private Location location;

    public static Plus1BannerRequest create() {
        return new Plus1BannerRequest();
    }

    public Plus1BannerRequest setApplicationId(int applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public Plus1BannerRequest setAge(Integer age) {
        this.age = age;
        return this;
    }

    public Plus1BannerRequest setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public Plus1BannerRequest setLocation(Location location) {
        this.location = location;
        return this;
    }

    public String getRequestUri() {
        StringBuilder uri = new StringBuilder(REQUEST_URL).append("?area=application&version=2&sdkver=2.0&id=").append(applicationId);
        if (age != null) {
            uri.append("&age=").append(age);
        }
        if (gender != null) {
            uri.append("&sex=").append(gender == Gender.Male ? 1 : 2);
        }
        if (location != null) {
            uri.append("&location=").append(location.getLatitude()).append(';').append(location.getLongitude());
        }
        return uri.toString();
    }
}
