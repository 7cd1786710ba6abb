/*
 * Empty marker class; its type alone is the whole message.
 */
package com.teltetia.qeep.client.android.events;

public class UnlockUiEvent {
}
