/*
 * Loads the server's system settings with one blocking GET on settings/system. They are returned
 * as a flat map from setting name to value.
 */
package com.teltetia.qeep.client.android.rest;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The server-wide settings (limits, prices, probabilities) the client works with.
 */
public class SettingsService extends BaseRestService {

	public SettingsService(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	public Map<String, String> getSystemSettings() throws IOException, RestErrorException {
		Map<String, String> result = null;
		Request request = createRequestBuilder(buildUrlForPath("settings/system").build()).build();
		Response response = client.newCall(request).execute();
		if (!response.isSuccessful()) {
			handleFailedRequest(response.body().string());
		} else {
			// The anonymous TypeToken subclass keeps the generic Map<String, String> type at
			// runtime. Because of that, Gson fills a map of strings, and a number such as 5
			// arrives as "5".
			result = gson.fromJson(response.body().string(), new TypeToken<Map<String, String>>() {
			}.getType());
		}
		return result;
	}
}
