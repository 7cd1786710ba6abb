/*
 * Holds the header names and fixed header values used by the HTTP layer, grouped into nested
 * classes: request headers, pagination, match-stack limits, response headers and error values, and
 * advertising settings. Most names are built from a shared prefix, so changing that prefix renames
 * every custom header at once. The outer class only holds constants and cannot be instantiated.
 */
package com.teltetia.qeep.client.android.network.http;

public final class QeepHttpHeader {

    /**
     * The concatenation is done at compile time, so for example the pagination start header
     * becomes qeep-paging-start.
     */
    public static final String QEEP_HEADER_PREFIX = "qeep-";
    /**
     * This is a header value, not a name, meant for the Cache-Control header below.
     */
    public static final String CACHE_CONTROL_NO_CACHE = "no-cache";

    private QeepHttpHeader() {
    }

    public static class Request {

        /**
         * Format pattern passed to String.format with Base64 credentials to form a Basic
         * Authorization value.
         */
        public static final String FORMATTED_HEADER_VALUE_BASE = "Basic %s";

        /**
         * Standard HTTP Headers
         */
        public static final String HEADER_FILED_AUTHORIZATION = "Authorization";
        public static final String HEADER_FILED_CACHE_CONTROL = "Cache-Control";

        /**
         * Qeep specific HTTP Headers
         */
        public static final String HEADER_FILED_LOCALE = "Accept-Language";
        /**
         * The header interceptor sends these two on outgoing requests. It sets the API version
         * only when an override is given or the request has none.
         */
        public static final String HEADER_FILED_QEEP_CLIENT_BUILD = QEEP_HEADER_PREFIX + "client-build";
        public static final String HEADER_FILED_QEEP_API_VERSION = QEEP_HEADER_PREFIX + "api-version";

        public static final String HEADER_FILED_UPDATE_VISITORS = QEEP_HEADER_PREFIX + "update-visitors";
        public static final String HEADER_FILED_COUNTER_RESET = QEEP_HEADER_PREFIX + "counter-reset";
        public static final String HEADER_LOCATION_LATITUDE = QEEP_HEADER_PREFIX + "location-latitude";
        public static final String HEADER_LOCATION_LONGITUDE = QEEP_HEADER_PREFIX + "location-longitude";
        public static final String HEADER_FILED_ACCESS_FLAG = QEEP_HEADER_PREFIX + "flag-access-from";
    }

    /**
     * Header names for paging, all built from the shared prefix.
     */
    public static class Pagination {
        public static final String HEADER_FILED_PAGING_LIST_START = QEEP_HEADER_PREFIX + "paging-start";
        public static final String HEADER_FILED_PAGING_LIST_LIMIT = QEEP_HEADER_PREFIX + "paging-limit";
        public static final String HEADER_FILED_PAGING_HAS_MORE = QEEP_HEADER_PREFIX + "paging-hasmore";
        public static final String HEADER_FILED_PAGING_HAS_MORE_QPLUS = QEEP_HEADER_PREFIX + "paging-hasmore-withqeepplus";
        public static final String HEADER_FILED_PAGING_NEXT = QEEP_HEADER_PREFIX + "paging-next";
        public static final String HEADER_FILED_PAGING_TOTAL = QEEP_HEADER_PREFIX + "paging-total";
        public static final String HEADER_FILED_PAGING_TOTAL_NEW = QEEP_HEADER_PREFIX + "paging-total-new";
        public static final String HEADER_FILED_PAGING_COUNT = QEEP_HEADER_PREFIX + "paging-count";
    }

    public static class MatchStack {
        /**
         * The mixed hyphen and underscore spelling is part of these header names, so editing it
         * changes the name itself.
         */
        public static final String HEADER_FILED_MATCH_STACK_REMAINING_LIKES = QEEP_HEADER_PREFIX + "remaining-match_likes";
        public static final String HEADER_FILED_MATCH_STACK_REMAINING_SUPER_LIKES = QEEP_HEADER_PREFIX + "remaining-match_super_likes";
        public static final String HEADER_FIELD_SHOW_HINT = QEEP_HEADER_PREFIX + "match-swipe-hint";
    }

    /**
     * Response-side names and values. The two Spring entries and the error strings below carry no
     * prefix, unlike the custom headers.
     */
    public static class Response {

        /**
         * Spring Framework Security Headers
         */
        public static final String SPRING_SECURITY_ERROR_DESCRIPTION = "error_description";
        public static final String SPRING_SECURITY_ERROR = "error";

        /**
         * Expected Spring Framework Security responses
         */
        public static final String ERROR_UNAUTHORIZED = "unauthorized";

        public static final String ERROR_INVALID_GRANT = "invalid_grant";
        public static final String ERROR_DESC_BAD_CREDENTIALS = "Bad credentials";

        /**
         * Qeep specific HTTP Headers
         */
        public static final String HEADER_USER_ID = QEEP_HEADER_PREFIX + "userid";
        public static final String HEADER_FIELD_LIST_TYPE = QEEP_HEADER_PREFIX + "listtype";
        public static final String HEADER_ACCEPT_MESSAGETYPE = QEEP_HEADER_PREFIX + "accept-messagetype";
        /**
         * The spelling verifiy is part of the header name string, so correcting it would change
         * the name that is sent or read.
         */
        public static final String HEADER_FILED_USER_EMAIL_UNVERIFIED_DIALOG = QEEP_HEADER_PREFIX + "dialog-verifiy-email";
        public static final String HEADER_FIELD_LAST_MODIFIED = QEEP_HEADER_PREFIX + "last-modified";
        public static final String HEADER_CITY_NAME = QEEP_HEADER_PREFIX + "city-name";
        public static final String HEADER_ADVERTISING_ID = QEEP_HEADER_PREFIX + "advertisingid";

        /**
         * Ends in a hyphen, so a complete header name is this prefix followed by a suffix.
         */
        public static final String HEADER_VALIDATION_FAILED_FIELD_NAME = QEEP_HEADER_PREFIX + "validation-error-field-";

        /**
         * These are upper-case values rather than header names, so they carry no prefix.
         */
        public static final String ERROR_DESCRIPTION_FORBIDDEN_LOCKOUT = "FORBIDDEN_LOCKOUT";
        public static final String ERROR_DESCRIPTION_FORBIDDEN_CLOSED = "FORBIDDEN_CLOSED";
    }

    /**
     * Header names for advertising list and chat banner settings.
     */
    public static class Advertising {
        public static final String HEADER_ADVERTISING_LIST_ELEMENT_PROBABILITY = QEEP_HEADER_PREFIX + "advertising-list-element-probability";
        public static final String HEADER_ADVERTISING_LIST_ELEMENT_THRESHOLD = QEEP_HEADER_PREFIX + "advertising-list-element-threshold";
        public static final String HEADER_ADVERTISING_LIST_ELEMENT_SEQUENCE = QEEP_HEADER_PREFIX + "advertising-list-element-sequence";
        public static final String HEADER_ADVERTISING_CHAT_BANNER_PROBABILITY = QEEP_HEADER_PREFIX + "advertising-chat-banner-probability";
    }

}
