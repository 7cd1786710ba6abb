/*
 * Stand-in for com.millennialmedia.android.MMException of the Millennial Media SDK 5 (not served).
 */
package com.millennialmedia.android;

public class MMException extends Exception {

    public static final int NO_FILL = 17;

    private final int code;

    public MMException(int code) {
        super("Millennial Media error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
