package com.teltetia.qeep.client.android.rest;

import okhttp3.MediaType;

/**
 * Media types of the REST requests.
 */
public class Constants {
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
