/*
 * Stand-in for com.millennialmedia.android.MMRequest of the Millennial Media SDK 5 (not served):
 * the targeting of an ad request.
 */
package com.millennialmedia.android;

import android.location.Location;

public class MMRequest {

    private static Location userLocation;

    private String age;
    private String gender;

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public static void setUserLocation(Location location) {
        userLocation = location;
    }
}
