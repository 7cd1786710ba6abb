/*
 * An immutable pair of a string and a nullable Boolean, both fixed by the constructor and read
 * through getters.
 */
package com.teltetia.qeep.client.android.domain.util;

public class StringBooleanWrapper {
    private final String str;
    private final Boolean bol;

    public StringBooleanWrapper(String str, Boolean bol) {
        this.str = str;
        this.bol = bol;
    }

    public String getStr() {
        return str;
    }

    public Boolean getBol() {
        return bol;
    }
}
