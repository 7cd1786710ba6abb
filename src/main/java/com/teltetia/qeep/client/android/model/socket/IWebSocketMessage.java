/*
 * Gathers the string vocabulary for socket messages: action words, upper-case command and value
 * names, parameter keys and object field names. Fields in an interface are implicitly public
 * static final, so any class can read them as IWebSocketMessage.X without implementing it. The
 * nested @interface declarations are annotation types with no members, placed between the constant
 * groups.
 */
package com.teltetia.qeep.client.android.model.socket;

public interface IWebSocketMessage {

    /* Actions */
    String ACK = "ack";
    String SUCCESS = "success";

    /** Incoming **/
    String UPDATE_COUNTER = "UPDATE_COUNTER";
    String UPDATE_USER = "UPDATE_USER";
    String UPDATE_LIMIT = "UPDATE_LIMIT";
    String UPDATE_CONV = "UPDATE_CONV";
    String UPDATE_CONV_HEADER = "UPDATE_CONV_HEADER";
    String REMOVE_USER = "REMOVE_USER";
    String REMOVE_CONV = "REMOVE_CONV";
    String UPDATE_PHOTO = "UPDATE_PHOTO";
    String UPDATE_ACCOUNT = "UPDATE_ACCOUNT";

    @interface Commands {}

    /**
     * These lower-case constants are keys, unlike the upper-case command names above, which are
     * values.
     */
    String LIST_TYPE = "list_type";
    String MSG_TYPE = "message_type";
    String NEW_MSG = "new_msg";
    String LAST_SEEN = "last_seen";
    String LAST_MODIFIED = "last_modified";

    /** Object names **/
    String OBJECT_DATA = "object_data";
    String OBJECT_CLASS = "object_class";

    /** Incoming **/
    String DIALOG = "DIALOG";
    String INAPP_NOTIFICATION = "INAPP_NOTIFICATION";
    String POPUP_NOTIFICATION = "POPUP_NOTIFICATION";


    /** Chat **/
    String CHAT_ENTER = "CHAT_ENTER";
    String CHAT_LEAVE = "CHAT_LEAVE";
    String USER_ONLINE = "USER_ONLINE";
    String USER_OFFLINE = "USER_OFFLINE";
    String DIALOG_SUBSCRIPTION = "DIALOG_SUBSCRIPTION";
    String CHAT_MESSAGE = "CHAT_MESSAGE";
    String CHAT_TYPING = "CHAT_TYPING";
    String USER_ACTION = "USER_ACTION";

    @interface Values {}

    /** Outgoing **/
    @interface Params {}

    /**
     * Key for a user id, sent as "uid".
     */
    String USER_ID = "uid";

}
