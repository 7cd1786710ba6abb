package com.teltetia.qeep.client.android.lib.network;

/**
 *
 * The message types received and send by the mobile client.
 *
 * All possible message types, see "ComHandler"
 *
 *
 */
public interface MessageType {

    /** OPEN REQUEST / RESPONSE */
    public static final char OPEN = 'O';
    /** PAGE REQUEST / RESPONSE */
    public static final char PAGE = 'P';
    /** ASYNCHRONOUS REQUEST / RESPONSE */
    public static final char ASYNCHRONOUS = 'A';
    /** SOUND REQUEST / RESPONSE */
    public static final char SOUND = 'S';
    /** DUMMY REQUEST / RESPONSE */
    public static final char DUMMY = 'D';
    /** CLOSE RESPONSE */
    public static final char CLOSE = 'C';
    /** IMAGE REQUEST / RESPONSE */
    public static final char IMAGE = 'I';
    /** Ping sent from the server, clients always send a 0 length packet to ping the server. */
    public static final char PING_INCOMING = '.';
    /** Server is in maintenance, try again later. */
    public static final char MAINTENANCE = 'M';
}
