/*
 * Stand-in for com.smaato.soma.internal.requests.settings.UserSettings of the Smaato SOMA SDK (not
 * served): the targeting of a request.
 */
package com.smaato.soma.internal.requests.settings;

public class UserSettings {

    public enum Gender { MALE, FEMALE }

    private int age;
    private Gender userGender;
    private double latitude;
    private double longitude;

    public void setAge(int age) {
        this.age = age;
    }

    public void setUserGender(Gender userGender) {
        this.userGender = userGender;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
