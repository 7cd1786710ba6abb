/*
 * Registration data as public fields: credentials, a birthdate kept as a string, optional social
 * account ids and an image link, and a two-value gender.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.io.Serializable;

public class UserRegistrationRto implements Serializable {

    public static final String REGISTRATION_DATA = "plainRegistrationData";

    public boolean agbAccepted;
    public String birthdate;
    public String email;
    public String facebookId;
    public Gender gender;
    public String googleId;
    public String googleProfileImageLink;
    public String password;
    public String username;
    public String recruitment;

    public static enum Gender {MALE, FEMALE}
}
