package com.teltetia.qeep.client.android.rest;

import com.teltetia.qeep.client.android.rest.model.ErrorRto;

/**
 * A REST call the server refused; carries the error the server sent, if it sent one.
 */
public class RestErrorException extends Exception {

	private final ErrorRto errorRto;

	public RestErrorException(String message, ErrorRto errorRto) {
		super(message);
		this.errorRto = errorRto;
	}

	public ErrorRto getErrorRto() {
		return errorRto;
	}
}
