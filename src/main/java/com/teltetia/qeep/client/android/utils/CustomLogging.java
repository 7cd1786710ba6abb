/*
 * Keeps analytics event names and parameter keys as string constants, and extends
 * BuildVariantLogging so its Params keys are reachable here too. Event holds event names, Param
 * holds parameter keys, and Param.Actions holds values for the ACTION parameter. CANCEL_PREFIX is
 * a prefix for cancel event names. Every value is lower snake case. A constant's name and its
 * string can differ, so match logs by the string.
 */
package com.teltetia.qeep.client.android.utils;

/**
 * Final, so these constants can't be extended further through subclassing.
 */
public final class CustomLogging extends BuildVariantLogging {
    /** Cancel event prefix. */
    public static final String CANCEL_PREFIX = "cancel_";

    /**
     * Events.<br>
     * <b>Do not use the ruby name format, use snake instead.</b>
     */
    public static class Event {
        /**
         * Sign-up is logged as two separate events by gender, not as one event with a gender
         * parameter.
         */
        public static final String SIGN_UP_MALE = "sign_up_male";
        public static final String SIGN_UP_FEMALE = "sign_up_female";
        public static final String PROFILE = "profile";
        public static final String ACTIVITY_AREA = "activity_area";

        /**
         * The name says stars but the logged event is "app_rating".
         */
        public static final String APP_RATING_STARS = "app_rating";

        public static final String LOCATION = "location";
        public static final String CHAT_REQUEST = "chat_request";



        public static final String MATCH_STACK = "match_stack";
        public static final String SEND_LIKE = "send_like";
        public static final String SEND_SUPERLIKES = "send_superlikes";

        // Firebase Cloud Messaging
        public static final String FCM_RECEIVED = "fcm_received";
        /**
         * FCM_OPEN and FCM_FOREGROUND are kept as separate events so opened notifications can be
         * told apart from those received while the app is in the foreground.
         */
        public static final String FCM_OPEN = "fcm_open";
        public static final String FCM_FOREGROUND = "fcm_foreground";

        // Ads
        public static final String CLOSE_AD = "close_ad";
        public static final String VIDEO_AD_VIEW = "video_ad_view";
    }

    public static class Param {

        /**
         * <b>Do not use the ruby name format, use snake instead.</b>
         */
        public static final String SCREEN_NAME = "screen_name";
        public static final String APP_VERSION = "app_version";

        /**
         * LIST_TYPE and PREVIOUS_SCREEN_CLASS carry context about where an event happened.
         */
        public static final String LIST_TYPE = "list_type";
        public static final String PREVIOUS_SCREEN_CLASS = "previous_screen_class";

        public static final String GENDER = "gender";
        /**
         * The values sent under this key are the constants in Actions below.
         */
        public static final String ACTION = "action";
        public static class Actions {
            public static final String ALLOW = "allow";
            public static final String ACCEPT = "accept";
            public static final String DECLINE = "decline";
            public static final String VIEW = "view";

            /**
             * Same string as Event.CHAT_REQUEST, but used here as a value of the action parameter,
             * not as an event name.
             */
            public static final String CHAT_REQUEST = "chat_request";
            public static final String UNLOCK = "unlock";
            public static final String LIKE = "like";

            public static final String FAVORITE = "favorite";
            public static final String REMOVE_FAVORITE = "remove_favorite";
            public static final String BLOCK = "block";
            public static final String UNBLOCK = "unblock";

            public static final String UNMATCH = "unmatch";
            public static final String REPORT = "report";
            public static final String DENY = "deny";
        }

        /**
         * TIMESTAMP_HIDE_AD and AD_TYPE go with the ad events CLOSE_AD and VIDEO_AD_VIEW.
         */
        public static final String TIMESTAMP_HIDE_AD = "timestamp_hide_ad";

        public static final String AD_TYPE = "ad_type";
        /**
         * These keys are prefixed with "fcm_" in their strings but not in their constant names,
         * e.g. MESSAGE_NAME logs "fcm_message_name".
         */
        public static final String MESSAGE_NAME = "fcm_message_name";
        public static final String MESSAGE_TEXT = "fcm_message_text";
        public static final String MESSAGE_RECEIVE_TIME = "fcm_message_receive_time";
        public static final String MESSAGE_ACTION_TIME = "fcm_message_action_time";

        public static final String PRODUCT_ID = "product_id";
        public static final String PRODUCT_TYPE = "product_type";
        public static final String PRODUCT_AMOUNT = "product_amount";
        /**
         * The logged key is "amount_of_credits", without the product prefix the constant name has.
         */
        public static final String PRODUCT_AMOUNT_OF_CREDITS = "amount_of_credits";
        public static final String PRODUCT_NAME = "product_name";
        public static final String PRODUCT_PRICE_FORMATTED = "product_price_formatted";
        public static final String PRODUCT_IS_POPULAR = "product_is_popular";
        public static final String PRODUCT_DISCOUNT = "product_discount";
    }
}
