/*
 * Callback contract for received packets. Each packet arrives as a type character, a path, string
 * properties and raw bytes. Implementers are also told when the connection terminates and how a
 * transfer is progressing.
 */
package com.teltetia.qeep.client.android.network;

import java.util.Map;

/**
 * Interface for receive-message callbacks.
 *
 */
public interface MessageHandler
{
	public abstract boolean messageReceived(char messageType, String path, Map<String, String> properties, byte[] binData);

	public abstract void notifyTerminated(final Exception e);

	public abstract void notifyTerminated(final Exception e, final boolean disableAutomaticMessages);

	public abstract void notifyProgress(Character messageType, int progress, int traffic, int totalSize);
}
