/*
 * Collects integer HTTP status codes, mostly taken from HttpURLConnection constants. A lint
 * annotation restricts which codes callers may pass, and a helper classifies a code as a client
 * error. The class is a static holder and cannot be instantiated.
 */
package com.teltetia.qeep.client.android.network.http;

import androidx.annotation.IntDef;

import java.net.HttpURLConnection;

public final class HttpStatus {

	public static final int HTTP_STATUS_OK = HttpURLConnection.HTTP_OK;
	public static final int HTTP_ACCEPTED_202 = HttpURLConnection.HTTP_ACCEPTED;
	public static final int HTTP_STATUS_BAD_REQUEST = HttpURLConnection.HTTP_BAD_REQUEST;
	public static final int HTTP_STATUS_UNAUTHORIZED = HttpURLConnection.HTTP_UNAUTHORIZED;
	public static final int HTTP_STATUS_PAYMENT_REQUIRED = HttpURLConnection.HTTP_PAYMENT_REQUIRED;
	public static final int HTTP_STATUS_FORBIDDEN = HttpURLConnection.HTTP_FORBIDDEN;
	public static final int HTTP_STATUS_NOT_FOUND = HttpURLConnection.HTTP_NOT_FOUND;
	public static final int HTTP_STATUS_METHOD_NOT_ALLOWED = HttpURLConnection.HTTP_BAD_METHOD;
	public static final int HTTP_STATUS_NOT_ACCEPTABLE = HttpURLConnection.HTTP_NOT_ACCEPTABLE;
	public static final int HTTP_STATUS_REQUEST_TIMEOUT = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
	public static final int HTTP_STATUS_CONFLICT = HttpURLConnection.HTTP_CONFLICT;
	public static final int HTTP_STATUS_PRECONDITION_FAILED = HttpURLConnection.HTTP_PRECON_FAILED;
	public static final int HTTP_STATUS_INTERNAL_SERVER_ERROR = HttpURLConnection.HTTP_INTERNAL_ERROR;

	/**
	 * These three codes are written as literal numbers rather than taken from HttpURLConnection.
	 */
	public static final int HTTP_STATUS_UPGRADE_REQUIRED = 426;
	public static final int HTTP_STATUS_TOO_MANY_REQUESTS = 429;

	public static final int HTTP_STATUS_SERVICE_UNAVAILABLE = 503;

	/**
	 * Android lint flags any argument annotated with ErrorCodes that is not one of these values;
	 * the 202 and not-acceptable constants are left out of the set.
	 */
	@IntDef({ HTTP_STATUS_OK, HTTP_STATUS_BAD_REQUEST, HTTP_STATUS_UNAUTHORIZED, HTTP_STATUS_PAYMENT_REQUIRED,
			HTTP_STATUS_FORBIDDEN, HTTP_STATUS_NOT_FOUND,
			HTTP_STATUS_UPGRADE_REQUIRED, HTTP_STATUS_INTERNAL_SERVER_ERROR,
			HTTP_STATUS_REQUEST_TIMEOUT, HTTP_STATUS_CONFLICT,
			HTTP_STATUS_PRECONDITION_FAILED, HTTP_STATUS_METHOD_NOT_ALLOWED,
			HTTP_STATUS_TOO_MANY_REQUESTS, HTTP_STATUS_SERVICE_UNAVAILABLE })
	public @interface ErrorCodes {
	}

	private HttpStatus() {
	}

	/**
	 * The range check runs on any int, so 404 and 429 return true while 399 and 500 return false.
	 */
	public static boolean isClientError(@ErrorCodes final int statusCode) {
		// 400-499 inclusive are the status code for client errors.
		return statusCode >= HTTP_STATUS_BAD_REQUEST && statusCode < HTTP_STATUS_INTERNAL_SERVER_ERROR;
	}

}
