/*
 * Pairs an action type with a value to describe a user action, and both are fixed once
 * constructed. UserActions holds the allowed strings and two StringDef annotations that let lint
 * check which constants a parameter may take.
 */
package com.teltetia.qeep.client.android.model.rto;

import androidx.annotation.StringDef;

import com.teltetia.qeep.client.android.domain.rto.Rto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserActionRto implements Rto {
    private final String type;
    private final String value;

    public UserActionRto(final String type, final String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public interface UserActions {
        /**
         * The annotations have SOURCE retention, so they only guide lint and are gone at runtime;
         * Type allows the five action constants.
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({REGISTRATION, FINISHED, STARTUP, ENTER, ABORT})
        @interface Type {
        }

        /**
         * Value allows the two path-like constants declared below.
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({PROFILE_ACCOUNT, PURCHASES_SUBSCRIPTIONS})
        @interface Value {
        }

        String REGISTRATION = "registration";
        String FINISHED = "finished";
        String STARTUP = "startup";
        String ENTER = "enter";
        String ABORT = "abort";

        String PROFILE_ACCOUNT = "profile/account";
        String PURCHASES_SUBSCRIPTIONS = "purchases/subscriptions";

    }
}
