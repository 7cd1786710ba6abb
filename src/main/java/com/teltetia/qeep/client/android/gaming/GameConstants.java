/*
 * Holds the game's shared constants: a limit of 32 precached resources and one-character message
 * ids, such as the exit id sent on surrender.
 */
package com.teltetia.qeep.client.android.gaming;

public interface GameConstants {

	static final int MAX_PRECACHED_RESOURCES = 32;

	/** message ids for communication with the game code */

	static final char MSG_FIELD = 'f';
	static final char MSG_GAME = 'g';
	static final char MSG_RESOURCE = 'r';

	static final char MSG_TURN = 't';
	static final char MSG_EXIT = 'x';
	static final char MSG_ANIMATIONS = 'a';
	static final char MSG_TRIGGER = 'k';
	static final char BOUNCE = 'b';
}
