package com.teltetia.qeep.client.android.network;

public class ImageTooBigException extends Exception {
	public ImageTooBigException(String message) {
		super(message);
	}
}
