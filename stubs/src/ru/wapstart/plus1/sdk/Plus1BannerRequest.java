/*
 * Stand-in for ru.wapstart.plus1.sdk.Plus1BannerRequest of the WapStart Plus1 SDK (not served):
 * there is no ad server, so asking for the request URI answers "no ad".
 */
package ru.wapstart.plus1.sdk;

import android.location.Location;

public class Plus1BannerRequest {

    public enum Gender { Male, Female }

    public static Plus1BannerRequest create() {
        return new Plus1BannerRequest();
    }

    public Plus1BannerRequest setApplicationId(int applicationId) {
        return this;
    }

    public Plus1BannerRequest setAge(Integer age) {
        return this;
    }

    public Plus1BannerRequest setGender(Gender gender) {
        return this;
    }

    public Plus1BannerRequest setLocation(Location location) {
        return this;
    }

    public String getRequestUri() {
        throw new IllegalStateException("no ad");
    }
}
