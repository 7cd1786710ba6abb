package com.teltetia.qeep.client.android.rest;

import com.teltetia.qeep.client.android.BuildConfig;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls of the client that belong to no user feature, e.g. telling the server the device's
 * advertising id.
 */
public class RestApiClient extends BaseRestService {

	private static RestApiClient instance;

	private RestApiClient() {
		HttpUrl apiRoot = HttpUrl.parse(BuildConfig.API_BASE_URL);
		this.hostname = apiRoot.host();
		this.port = apiRoot.port();
	}

	public static synchronized RestApiClient get() {
		if (instance == null) {
			instance = new RestApiClient();
		}
		return instance;
	}

	/**
	 * @return true when the server did not know the advertising id before
	 */
	public boolean notifyAdvertisingId(String advertisingId) throws IOException, RestErrorException {
		HttpUrl url = buildUrlForPath("devices/advertising_id").addQueryParameter("id", advertisingId).build();
		Request request = createRequestBuilder(url).put(RequestBody.create(Constants.JSON, "")).build();
		Response response = client.newCall(request).execute();
		if (!response.isSuccessful()) {
			handleFailedRequest(response.body().string());
		}
		response.close();
		return response.code() == HttpURLConnection.HTTP_CREATED;
	}
}
