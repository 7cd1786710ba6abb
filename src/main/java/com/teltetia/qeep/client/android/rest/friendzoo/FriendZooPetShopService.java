/*
 * Client calls for the pet shop: listing pets offered under a token and reading or storing the
 * shop's filter settings. Each method builds a path with buildUrlForPath, runs the request
 * synchronously on the inherited client, and either hands the failed body to handleFailedRequest
 * or parses the successful body with gson. The filter calls form a read-modify-write pair on one
 * path, GET for getFilters and a JSON PUT for storeFilters.
 */
package com.teltetia.qeep.client.android.rest.friendzoo;

import com.teltetia.qeep.client.android.rest.BaseRestService;
import com.teltetia.qeep.client.android.rest.Constants;
import com.teltetia.qeep.client.android.rest.RestErrorException;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetShopFiltersRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FriendZooPetShopService extends BaseRestService {

	/**
	 * Stores the host and port in the inherited fields; nothing is sent here.
	 */
	public FriendZooPetShopService(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	/**
	 * Here the token is a path segment rather than a query parameter; limit is added only when
	 * non-null, so 0 is still sent.
	 */
	public ListResultRto<FriendZooPetRto> getPetsFromPetShop(String token, Integer limit)
			throws IOException, RestErrorException {
		ListResultRto<FriendZooPetRto> listResultRto = null;
		// GET friendzoo/petshop/{token}

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/petshop/" + token);
		if (limit != null) {
			urlBuilder.addQueryParameter("limit", String.valueOf(limit));
		}
		Request request = createRequestBuilder(urlBuilder.build()).build();

		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			// TypeToken preserves the FriendZooPetRto element type for Gson's generic parse.
			Type itemsListType = new TypeToken<ListResultRto<FriendZooPetRto>>() {
			}.getType();
			listResultRto = gson.fromJson(response.body().string(), itemsListType);
		}
		return listResultRto;
	}

	/**
	 * Reads the current filters, which storeFilters can send back after changes.
	 */
	public FriendZooPetShopFiltersRto getFilters() throws IOException, RestErrorException {
		FriendZooPetShopFiltersRto friendZooPetShopFiltersRto = null;
		// GET friendzoo/petshop/filters

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/petshop/filters");

		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooPetShopFiltersRto = gson.fromJson(response.body().string(), FriendZooPetShopFiltersRto.class);
		}

		return friendZooPetShopFiltersRto;
	}

	/**
	 * Serializes the given filters as the PUT body and returns the filters parsed from the reply,
	 * not the argument.
	 */
	public FriendZooPetShopFiltersRto storeFilters(FriendZooPetShopFiltersRto filtersRto)
			throws IOException, RestErrorException {
		FriendZooPetShopFiltersRto friendZooPetShopFiltersRto = null;
		// PUT friendzoo/petshop/filters
		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/petshop/filters");
		String json = gson.toJson(filtersRto);
		RequestBody body = RequestBody.create(Constants.JSON, json);

		Request request = createRequestBuilder(urlBuilder.build()).put(body).build();

		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooPetShopFiltersRto = gson.fromJson(response.body().string(), FriendZooPetShopFiltersRto.class);
		}

		return friendZooPetShopFiltersRto;
	}

}
