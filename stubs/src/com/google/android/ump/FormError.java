// Stand-in for the not-served User Messaging Platform library: why a consent step failed.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError{" + message + "}";
    }
}
