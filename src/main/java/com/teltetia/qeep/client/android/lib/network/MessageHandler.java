package com.teltetia.qeep.client.android.lib.network;

import java.util.Map;

/** 
 * Classes that use the {@link ConnectionService} have to implement this. 
 */
public interface MessageHandler {

	/**
	 * Called by the connection service when a message arrived.
	 * 
	 * @param type
	 * @param path
	 * @param properties
	 * @param data
	 * @return return true to indicate, you want to process more messages in the future
	 */
	boolean messageReceived(char type, String path, Map<String,String> properties, byte[] data);
	
	/** 
	 * the connection of the handler has terminated, call setConnectionService(null) to 
	 * avoid the use of a terminated connection.
	 */
	void notifyTerminated(Exception ioException);

	/**
	 * Internal use only!
	 * 
	 * @see MessageHandler#notifyTerminated(Exception)
	 */
	void notifyTerminated(Exception ioException, boolean disableAutomaticMessages);
	
	/** the connection has notified about a progress, its implementation is optional */
	void notifyProgress(Character currentState, int progress, int traffic, int totalSize);

}
