/*
 * Collects the string keys that client code uses to read and write named settings, so that every
 * reader and writer uses the same spelling.
 */
package com.teltetia.qeep.client.android.utils;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants that
 * can be used anywhere, including in switch cases.
 */
public interface RegKeys {
    
    String LOCAL_REACTIVATION_MSG = "androidLocalReactivationMsg";
    String NEW_CONTENT_INDICATORS = "newIndicatorTokens";
    String QEEP_REGISTERED_BOOLEAN = "qeepRegistered";
    String QEEP_INSTALL_START_BOOLEAN = "qeepInstallStartBoolean";
    String LEFT_SG_ONCE_BOOLEAN = "leaveSocialGamesOnce";
    String CACHE_VERSION = "staticResCacheVersion";
    String SESSION_IDENT = "sessionIdent";
    String HAS_RECEIVED_ANYTHING = "network.hasReceivedAnything";
    String MAX_ALLOWED_INCOMING_PACKET_SIZE = "network.connection.maxAllowedIncomingPacketSize";
    String PING_TIME_INTERVAL = "pingTimeInterval";
    String APP_RATED = "rated";
    String CONNECTION_ERROR_TITLE = "connection.issue.title";
    String SERVER_NAME = "network.connection.servername";
    String SOCKET_PORT = "network.connection.socketPort";
    String HTTP_PORT = "network.connection.httpPort";
    String SOCKET_TIMEOUT = "network.connection.socketTimeout";
    String HTTP_TIMEOUT = "network.connection.httpTimeout";
    String SOCKET_SHORT_CHECKTIME = "network.connection.socketShortChecktime";
    String SOCKET_LONG_CHECKTIME = "network.connection.socketLongChecktime";
    /**
     * A constant's name need not match its stored string: CLOUD_MESSAGING and USER_INFO both map
     * to spellings unrelated to their names, so callers must use the constant rather than retype a
     * string.
     */
    String CLOUD_MESSAGING = "androidGCMRegistrationId";
    String REGISTRATION_TS = "registrationTs";
    String USER_INFO = "androidGoogleAccountName";
    String USER_INFO_SEND = "androidGoogleAccountNameSend";
    String USER_INFO_REQUEST = "androidRequestUserInfo";
    String VIBRATION_SETTING = "vibrationSetting";

    String RATING_POPUP_TITLE = "client.rating.popup.title";
    String RATING_POPUP_TEXT = "client.rating.popup.text";
    String RATING_POPUP_POSITIVE_TEXT = "client.rating.popup.positive";
    String RATING_POPUP_NEGATIVE_TEXT = "client.rating.popup.negative";


}
