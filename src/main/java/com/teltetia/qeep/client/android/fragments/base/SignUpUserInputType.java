/*
 * Lists the steps of the account-creation and profile-update flows, each tied to the server field
 * name it edits, with "" for steps that edit no field. Helpers give the ordered create-account
 * subset, look up a step by index with a fallback, and map a missing field name to its update
 * step.
 */
package com.teltetia.qeep.client.android.fragments.base;

public enum SignUpUserInputType {
    CREATE_ACCOUNT(""),
    ENTER_GENDER(""),
    ENTER_EMAIL("email"),
    ENTER_NAME("name"),
    ENTER_BIRTHDAY("birthdate"),
    ENTER_PASSWORD("password"),
    EMAIL_CONFIRM("email"),
    FINISH(""),
    UPDATE_NAME("name"),
    UPDATE_EMAIL("email"),
    UPDATE_BIRTHDAY("birthdate");

    private final String mFieldName;

    SignUpUserInputType(final String fieldName) {
        mFieldName = fieldName;
    }

    public String fieldName() {
        return mFieldName;
    }

    /**
     * Builds a new six-step array on each call, in create-account order; EMAIL_CONFIRM, FINISH and
     * the UPDATE_ steps are left out.
     */
    public static SignUpUserInputType[] valuesForCreateAccount() {
        return new SignUpUserInputType[] {
                CREATE_ACCOUNT,
                ENTER_GENDER,
                ENTER_EMAIL,
                ENTER_NAME,
                ENTER_BIRTHDAY,
                ENTER_PASSWORD
        };
    }

    /**
     * Index lookup over all 11 constants; an out-of-range index such as -1 or 11 yields
     * CREATE_ACCOUNT rather than throwing.
     */
    public static SignUpUserInputType valueOf(int index) {
        if (index >= 0 && values().length > index) {
            return values()[index];
        }
        return CREATE_ACCOUNT;
    }

    /**
     * Example: "birthdate" gives UPDATE_BIRTHDAY, and "email" gives UPDATE_EMAIL even though
     * ENTER_EMAIL shares that name. Unknown names give null, and a null argument throws
     * NullPointerException.
     */
    public static SignUpUserInputType getUpdateValue(final String missingField) {
        if (missingField.equals(UPDATE_NAME.fieldName())) {
            return UPDATE_NAME;
        } else if (missingField.equals(UPDATE_BIRTHDAY.fieldName())) {
            return UPDATE_BIRTHDAY;
        } else if (missingField.equals(UPDATE_EMAIL.fieldName())) {
            return UPDATE_EMAIL;
        }
        return null;
    }
}
