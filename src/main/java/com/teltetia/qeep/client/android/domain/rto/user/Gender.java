/*
 * Maps a gender value to one of three constants; valueByName matches names case-insensitively and
 * returns UNKNOWN for null, empty or unrecognised text.
 */
package com.teltetia.qeep.client.android.domain.rto.user;

public enum Gender {

    UNKNOWN,
    MALE,
    FEMALE;

    public static Gender valueByName(String name) {
        if (name == null || name.isEmpty()) {
            return UNKNOWN;
        } else if (name.equalsIgnoreCase(MALE.name())) {
            return MALE;
        } else if (name.equalsIgnoreCase(FEMALE.name())) {
            return FEMALE;
        }
        return UNKNOWN;
    }

}
