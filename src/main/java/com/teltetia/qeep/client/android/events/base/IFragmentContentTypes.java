/*
 * Defines the integer codes that name which screen or dialog a content event asks for, and the
 * Content annotation that lets Android lint check that an int argument or return value is one of
 * the listed codes. SetContentWithIdEvent implements the interface, so it and its subclasses can
 * use the constants and @Content without qualifying them. A new code needs both a constant and an
 * entry in the @IntDef list. A constant left out of the list draws a lint warning wherever it is
 * passed to a @Content parameter.
 */
package com.teltetia.qeep.client.android.events.base;

import androidx.annotation.IntDef;

public interface IFragmentContentTypes {

    int UNKNOWN = -1;

    /**
     * Codes are unique but not contiguous: 2, 6, 20, 28, 30, 31 and 48 are not used, so a code
     * cannot serve as an array index or be counted up from the highest value.
     */
    int OPEN_GOOGLE_MAPS = 0;
    int EDIT_PROFILE_DETAIL = 1;
    int SETTINGS_ACCOUNT_VERIFICATIONS = 3;
    int SETTINGS_ACCOUNT_NOTIFICATIONS = 4;
    int ACCOUNT_NOTIFICATION_EVENT_SETUP = 5;
    int USER_PROFILE_DETAILS = 7;
    int MY_PHOTOS = 8;
    int SETTINGS_OVERVIEW = 9;
    int SETTINGS_MEMBERSHIP_CREDITS = 10;
    int SETTINGS_MEMBERSHIP_QEEP_PLUS = 11;
    int SETTINGS_ACCOUNT_GENERAL = 12;
    int SETTINGS_ACCOUNT_DISCOVERY_SETTINGS = 13;
    int SETTINGS_ACCOUNT_PRIVACY = 14;
    int SETTINGS_ACCOUNT_BLOCKED_USERS = 15;
    int SETTINGS_LEGAL_TERMS_AND_CONDITIONS = 16;
    int SETTINGS_LEGAL_PRIVACY_POLICY = 17;
    int SETTINGS_LEGAL_LICENSES = 18;
    int SETTINGS_LEGAL_HELP = 19;
    int REFILL_CREDITS_BALANCE = 21;
    int ABUSE_REPORT_DIALOG = 22;
    int SETTINGS_GENERAL_EDIT_NAME = 23;
    int SETTINGS_GENERAL_EDIT_BIRTHDAY = 24;
    int SETTINGS_GENERAL_EDIT_GENDER = 25;
    int SETTINGS_GENERAL_EDIT_PASSWORD = 26;
    int SETTINGS_GENERAL_EDIT_EMAIL = 27;
    int OPEN_GOOGLE_MAPS_FOR_LOCATION = 29;
    int SETTINGS_LEGAL_GUIDELINES = 32;
    int FORGOT_PASSWORD = 33;
    int EDIT_PROFILE = 34;
    int MY_FAVORITES = 35;
    int SETTINGS_ACCOUNT_ACTIVITY_STATE = 36;
    int MATCH = 37;
    int NEARBY = 38;
    int MESSAGES = 39;
    int ACTIVITY_AREA = 40;
    int PROFILE = 41;
    int SETTINGS_ACCOUNT_AD_CONSENT = 42;
    int IMAGE_PICKER_OVERVIEW = 43;
    int ALBUM_OVERVIEW = 44;
    int ALBUM_DETAILS = 45;
    int PROFILE_EDITOR = 46;
    int QEEP_PLUS_DIALOG = 47;
    int EDIT_EMAIL_FRAGMENT = 49;
    int SETTINGS_ADVANCED_FILTER = 50;
    int SETTINGS_MEMBERSHIP_PLUS_STORE = 51;
    int SETTINGS_MEMBERSHIP_PLUS_STORE_DETAILS = 52;
    int SETTINGS_MEMBERSHIP_PLUS_STORE_SPECIAL_OFFER = 53;
    int REFILL_CREDITS_DIALOG_FRAGMENT = 54;
    int PREMIUM_FEATURE_DIALOG_FRAGMENT = 55;

    /**
     * Order inside the list carries no meaning, since lint only checks membership. Nothing checks
     * at run time, so any int still reaches the events.
     */
    @IntDef({
            OPEN_GOOGLE_MAPS,
            EDIT_PROFILE_DETAIL,
            SETTINGS_ACCOUNT_VERIFICATIONS,
            SETTINGS_ACCOUNT_NOTIFICATIONS,
            ACCOUNT_NOTIFICATION_EVENT_SETUP,
            USER_PROFILE_DETAILS,
            MY_PHOTOS,
            SETTINGS_OVERVIEW,
            SETTINGS_MEMBERSHIP_CREDITS,
            SETTINGS_MEMBERSHIP_QEEP_PLUS,
            SETTINGS_ACCOUNT_GENERAL,
            SETTINGS_ACCOUNT_DISCOVERY_SETTINGS,
            SETTINGS_ACCOUNT_PRIVACY,
            SETTINGS_ACCOUNT_BLOCKED_USERS,
            SETTINGS_LEGAL_TERMS_AND_CONDITIONS,
            SETTINGS_LEGAL_PRIVACY_POLICY,
            SETTINGS_LEGAL_LICENSES,
            SETTINGS_LEGAL_HELP,
            ABUSE_REPORT_DIALOG,
            REFILL_CREDITS_BALANCE,
            SETTINGS_GENERAL_EDIT_NAME,
            SETTINGS_GENERAL_EDIT_BIRTHDAY,
            SETTINGS_GENERAL_EDIT_GENDER,
            SETTINGS_GENERAL_EDIT_PASSWORD,
            SETTINGS_GENERAL_EDIT_EMAIL,
            OPEN_GOOGLE_MAPS_FOR_LOCATION,
            SETTINGS_LEGAL_GUIDELINES,
            FORGOT_PASSWORD,
            EDIT_PROFILE,
            MY_FAVORITES,
            SETTINGS_ACCOUNT_ACTIVITY_STATE,
            MATCH,
            NEARBY,
            MESSAGES,
            PROFILE,
            ACTIVITY_AREA,
            SETTINGS_ACCOUNT_AD_CONSENT,
            IMAGE_PICKER_OVERVIEW,
            ALBUM_OVERVIEW,
            ALBUM_DETAILS,
            PROFILE_EDITOR,
            QEEP_PLUS_DIALOG,
            EDIT_EMAIL_FRAGMENT,
            SETTINGS_ADVANCED_FILTER,
            SETTINGS_MEMBERSHIP_PLUS_STORE,
            SETTINGS_MEMBERSHIP_PLUS_STORE_DETAILS,
            SETTINGS_MEMBERSHIP_PLUS_STORE_SPECIAL_OFFER,
            REFILL_CREDITS_DIALOG_FRAGMENT,
            PREMIUM_FEATURE_DIALOG_FRAGMENT
    })
    @interface Content {
    }
}
