package com.teltetia.qeep.client.android.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.teltetia.qeep.client.android.BuildConfig;
import com.teltetia.qeep.client.android.rest.model.ErrorRto;
import com.teltetia.qeep.client.android.rest.model.PhotoDataIdent;
import com.teltetia.qeep.client.android.rest.model.PhotoDataIdentDeserializer;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.teltetia.qeep.client.android.rest.model.UserIdentDeserializer;
import com.teltetia.qeep.client.android.utils.Registry;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Common part of the REST clients: the HTTP client, the JSON mapping, the urls below the API root
 * of the server and the request headers. Every call blocks, so it must run off the main thread.
 */
public abstract class BaseRestService {

	private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.build();

	protected OkHttpClient client = HTTP_CLIENT;

	protected Gson gson = new GsonBuilder()
			.registerTypeAdapter(UserIdent.class, new UserIdentDeserializer())
			.registerTypeAdapter(PhotoDataIdent.class, new PhotoDataIdentDeserializer())
			.create();

	protected String hostname;

	protected int port;

	/**
	 * The url of a path below the API root, on this service's host and port.
	 */
	protected HttpUrl.Builder buildUrlForPath(String path) {
		return HttpUrl.parse(BuildConfig.API_BASE_URL).newBuilder()
				.host(hostname)
				.port(port)
				.addPathSegments(path);
	}

	/**
	 * A request for the url that carries the stored oauth token and the user's language.
	 */
	protected Request.Builder createRequestBuilder(HttpUrl url) {
		Request.Builder builder = new Request.Builder().url(url)
				.header("Accept", "application/json")
				.header("Accept-Language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
		String oauthToken = Registry.get() != null ? Registry.get().get(Registry.Key.oauthToken, null) : null;
		if (oauthToken != null) {
			builder.header("Authorization", oauthToken);
		}
		return builder;
	}

	/**
	 * Turns the body of a refused request into a RestErrorException.
	 */
	protected void handleFailedRequest(String body) throws RestErrorException {
		ErrorRto errorRto = null;
		try {
			errorRto = gson.fromJson(body, ErrorRto.class);
		} catch (JsonSyntaxException ex) {
			// not an error document: the exception carries the plain body
		}
		String message = errorRto != null && errorRto.ex != null && errorRto.ex.message != null ? errorRto.ex.message : body;
		throw new RestErrorException(message, errorRto);
	}
}
