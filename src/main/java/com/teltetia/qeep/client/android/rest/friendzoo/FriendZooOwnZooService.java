/*
 * Client calls for the user's own friend zoo: listing, counting and valuing owned pets, and
 * buying, selling, protecting or deleting a pet. Every method follows one flow: build a path with
 * buildUrlForPath, execute synchronously on the inherited client, then pass a failed body to
 * handleFailedRequest or parse a successful body with gson. Pets are addressed by splicing
 * UserIdent.getIdent() into the path. buyPet, putOnSale and protect send a PUT with an empty JSON
 * body and return the pet parsed from the reply, while deletePet uses DELETE and reports success
 * as a boolean.
 */
package com.teltetia.qeep.client.android.rest.friendzoo;

import com.teltetia.qeep.client.android.rest.BaseRestService;
import com.teltetia.qeep.client.android.rest.RestErrorException;
import com.teltetia.qeep.client.android.rest.model.CountRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FriendZooOwnZooService extends BaseRestService {

	/**
	 * Stores host and port in the fields inherited from BaseRestService; nothing is contacted yet.
	 */
	public FriendZooOwnZooService(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	/**
	 * offset and limit are boxed so that null can mean omit; unlike the flirt-o-rama getters, 0 is
	 * sent, so offset 0 with limit null gives ?offset=0.
	 */
	public ListResultRto<FriendZooPetRto> getOwnPets(Integer offset, Integer limit)
			throws IOException, RestErrorException {
		ListResultRto<FriendZooPetRto> listResultRto = null;
		// GET friendzoo/ownzoo

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo");

		if (offset != null) {
			urlBuilder.addQueryParameter("offset", String.valueOf(offset));
		}
		if (limit != null) {
			urlBuilder.addQueryParameter("limit", String.valueOf(limit));
		}

		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			// TypeToken keeps FriendZooPetRto as the list element type, which a raw class literal
			// would lose.
			Type itemsListType = new TypeToken<ListResultRto<FriendZooPetRto>>() {
			}.getType();
			listResultRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return listResultRto;
	}

	/**
	 * Fixed endpoint with no paging parameters.
	 */
	public ListResultRto<FriendZooPetRto> getRecentlyOwned() throws IOException, RestErrorException {
		ListResultRto<FriendZooPetRto> listResultRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo/recentlyowned");

		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			Type itemsListType = new TypeToken<ListResultRto<FriendZooPetRto>>() {
			}.getType();
			listResultRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return listResultRto;
	}

	/**
	 * The price becomes a path segment after the ident, so ident abc and price 150 produce
	 * friendzoo/ownzoo/abc/150.
	 */
	public FriendZooPetRto buyPet(UserIdent userId, Integer price) throws IOException, RestErrorException {
		FriendZooPetRto friendZooPetRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo/" + userId.getIdent() + "/" + price);
		// OkHttp needs a body for PUT, so an empty one is sent; this class builds the media type
		// with MediaType.parse instead of Constants.JSON.
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), "");
		Request request = createRequestBuilder(urlBuilder.build()).put(requestBody).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooPetRto = gson.fromJson(response.body().string(), FriendZooPetRto.class);
		}

		return friendZooPetRto;
	}

	/**
	 * true is set only on the success branch; false is returned only if handleFailedRequest comes
	 * back without throwing.
	 */
	public boolean deletePet(UserIdent userId) throws IOException, RestErrorException {
		boolean success = false;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo/" + userId.getIdent());
		Request request = createRequestBuilder(urlBuilder.build()).delete().build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			// The success body is not needed, but it is closed so the connection is released.
			response.body().close();
			success = true;
		}

		return success;
	}

	/**
	 * Same empty-body PUT as buyPet, with a fixed sale suffix instead of a price; the returned pet
	 * reflects the server's updated state.
	 */
	public FriendZooPetRto putOnSale(UserIdent userId) throws IOException, RestErrorException {
		FriendZooPetRto friendZooPetRto = null;
		// PUT /friendzoo/ownzoo/{userIdent}/sale

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo/" + userId.getIdent() + "/sale");
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), "");
		Request request = createRequestBuilder(urlBuilder.build()).put(requestBody).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooPetRto = gson.fromJson(response.body().string(), FriendZooPetRto.class);
		}

		return friendZooPetRto;
	}

	/**
	 * Same empty-body PUT with a protect suffix; returns the pet as the server reports it
	 * afterwards.
	 */
	public FriendZooPetRto protect(UserIdent userId) throws IOException, RestErrorException {
		FriendZooPetRto friendZooPetRto = null;
		// PUT /friendzoo/ownzoo/{userIdent}/protect

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo/" + userId.getIdent() + "/protect");
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), "");
		Request request = createRequestBuilder(urlBuilder.build()).put(requestBody).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooPetRto = gson.fromJson(response.body().string(), FriendZooPetRto.class);
		}

		return friendZooPetRto;

	}

	/**
	 * Parses the pet count into a CountRto.
	 */
	public CountRto getOwnZooPetCount() throws IOException, RestErrorException {
		CountRto countRto = null;
		// GET friendzoo/ownzoo/count

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo/count");
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			countRto = gson.fromJson(response.body().string(), CountRto.class);
		}

		return countRto;
	}

	/**
	 * The zoo value also comes back as a CountRto, so the same type carries both the pet count and
	 * the value.
	 */
	public CountRto getOwnZooValue() throws IOException, RestErrorException {
		CountRto countRto = null;
		// GET friendzoo/ownzoo/value

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownzoo/value");
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			countRto = gson.fromJson(response.body().string(), CountRto.class);
		}

		return countRto;
	}
}
