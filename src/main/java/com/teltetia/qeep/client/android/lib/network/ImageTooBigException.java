/*
 * Checked exception thrown when an incoming image packet exceeds the maximum packet size.
 */
package com.teltetia.qeep.client.android.lib.network;

public class ImageTooBigException extends Exception {
	public ImageTooBigException(String message) {
		super(message);
	}
	
	public ImageTooBigException(String message, Throwable cause) {
		super(message, cause);
	}
}
