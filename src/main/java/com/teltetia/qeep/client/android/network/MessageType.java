package com.teltetia.qeep.client.android.network;

/**
 * Message type markers of the transmitted packets.
 *
 */
public interface MessageType
{
	public static final char ASYNCHRONOUS = 'A';
	public static final char CLOSE = 'C';
	public static final char IMAGE = 'I';
	public static final char OPEN = 'O';
	public static final char PAGE = 'P';
	public static final char SOUND = 'S';
	public static final char MAINTENANCE = 'M';
	public static final char PING_INCOMING = '.'; // unified ping
	public static final char DUMMY = 'D'; // dummy message
}
