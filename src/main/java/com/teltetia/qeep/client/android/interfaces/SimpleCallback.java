package com.teltetia.qeep.client.android.interfaces;

/**
 * General callback interface that provides only one single callback called {@link #done(boolean)}
 * that is called on completion.
 *
 * To share the result of the operation with the interface, the current operation should preferably
 * implement their success/failure callbacks with this interface.
 */
public interface SimpleCallback {

	/**
	 * Should be called after the operation has finished, i.e. success/failure callback has been issued.
	 * @param success true if the operation completed successfully, false otherwise.
	 */
	void done(boolean success);

}
