package com.teltetia.qeep.client.android.lib.gaming;

/**
 * Single-character message type codes. Each must stay distinct.
 */
public interface GameConstants {

	// <x>
	char MSG_EXIT = 'x';

	// <a>
	char MSG_ANIMATIONS = 'a';

	// <f>
	char MSG_FIELD = 'f';

	// <r>
	char MSG_RESOURCE = 'r';

	// <b>
	char BOUNCE = 'b';

	// <g>
	char MSG_GAME = 'g';

	// <k>
	char MSG_TRIGGER = 'k';

	// <t>
	char MSG_TURN = 't';

	int MAX_PRECACHED_RESOURCES = 32;

}
