/*
 * Checked I/O exception for a request that lacks authorization, with a fixed default message.
 */
package com.teltetia.qeep.client.android.network.error;

import java.io.IOException;

public class MissingAuthorizationException extends IOException {

	public MissingAuthorizationException() {
		this("Missing Authorization.");
	}

	public MissingAuthorizationException(String message) {
		super(message);
	}

}
