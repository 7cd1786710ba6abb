/*
 * Read access to other users' zoos, the own pet and the friend rankings, plus removal of the own
 * pet from the friend zoo. Every method builds a path with buildUrlForPath, executes it
 * synchronously on the inherited client, then either passes the error body to handleFailedRequest
 * or parses the success body with gson. Paths differ in shape: per-user listing and info use
 * friendzoo/{ident}/userszoo, while count and value use friendzoo/userzoo/{ident}. The ranking
 * calls parse the generic FriendZooTopInfoRto with a TypeToken for FriendZooPetRto or
 * FriendZooInfoRto elements.
 */
package com.teltetia.qeep.client.android.rest.friendzoo;

import com.teltetia.qeep.client.android.rest.BaseRestService;
import com.teltetia.qeep.client.android.rest.RestErrorException;
import com.teltetia.qeep.client.android.rest.model.CountRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooInfoRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooTopInfoRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class FriendZooService extends BaseRestService {

	/**
	 * Only sets host and port on the inherited fields.
	 */
	public FriendZooService(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	/**
	 * Paging follows the own-zoo rule: a null offset or limit is omitted, and any other value, 0
	 * included, is sent; the user's ident sits before userszoo in the path.
	 */
	public ListResultRto<FriendZooPetRto> getPetsOfUsersZoo(UserIdent userId, Integer offset, Integer limit)
			throws IOException, RestErrorException {
		ListResultRto<FriendZooPetRto> listResultRto = null;
		// GET friendzoo/{userIdent}/userszoo

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/" + userId.getIdent() + "/userszoo");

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
			Type itemsListType = new TypeToken<ListResultRto<FriendZooPetRto>>() {
			}.getType();
			listResultRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return listResultRto;
	}

	/**
	 * Note the path shape userzoo/{ident}/count, which differs from the {ident}/userszoo form used
	 * for listing and info.
	 */
	public CountRto getUsersZooPetCount(UserIdent userId) throws IOException, RestErrorException {
		CountRto countRto = null;
		// GET friendzoo/userzoo/{userIdent}/count

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/userzoo/" + userId.getIdent() + "/count");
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
	 * Same path shape as getUsersZooPetCount, ending in value; the result reuses CountRto.
	 */
	public CountRto getUsersZooValue(UserIdent userId) throws IOException, RestErrorException {
		CountRto countRto = null;
		// GET friendzoo/userzoo/{userIdent}/value

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/userzoo/" + userId.getIdent() + "/value");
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
	 * Fetches summary data of another user's zoo under friendzoo/{ident}/userszoo/info.
	 */
	public FriendZooInfoRto getUsersZooInfo(UserIdent userId) throws IOException, RestErrorException {
		FriendZooInfoRto friendZooInfoRto = null;
		// GET friendzoo/{userIdent}/userszoo/info

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/" + userId.getIdent() + "/userszoo/info");

		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooInfoRto = gson.fromJson(response.body().string(), FriendZooInfoRto.class);
		}

		return friendZooInfoRto;
	}

	/**
	 * Fetches the caller's own pet; removeFromFriendZoo sends DELETE to this same path.
	 */
	public FriendZooPetRto getOwnPet() throws IOException, RestErrorException {
		FriendZooPetRto friendZooPetRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownpet");
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooPetRto = gson.fromJson(response.body().string(), FriendZooPetRto.class);
		}

		return friendZooPetRto;
	}

	/**
	 * Returns true only after a successful DELETE, closing the unread body to free the connection;
	 * false is reached only if handleFailedRequest returns.
	 */
	public boolean removeFromFriendZoo() throws IOException, RestErrorException {
		boolean success = false;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/ownpet");
		Request request = createRequestBuilder(urlBuilder.build()).delete().build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			response.body().close();
			success = true;
		}

		return success;
	}

	/**
	 * Looks up one user's pet by ident under friendzoo/pet.
	 */
	public FriendZooPetRto getPet(UserIdent userId) throws IOException, RestErrorException {
		FriendZooPetRto friendZooPetRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/pet/" + userId.getIdent());
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			friendZooPetRto = gson.fromJson(response.body().string(), FriendZooPetRto.class);
		}

		return friendZooPetRto;
	}

	/**
	 * Offset and limit are optional; null omits each one, and the reply is a top-info wrapper
	 * rather than a ListResultRto.
	 */
	public FriendZooTopInfoRto<FriendZooPetRto> getZooFriends(Integer offset, Integer limit)
			throws IOException, RestErrorException {
		FriendZooTopInfoRto<FriendZooPetRto> friendZooTopInfoRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/zoofriends");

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
			// The TypeToken names FriendZooPetRto as the wrapper's element type so Gson builds
			// typed entries.
			Type itemsListType = new TypeToken<FriendZooTopInfoRto<FriendZooPetRto>>() {
			}.getType();
			friendZooTopInfoRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return friendZooTopInfoRto;
	}

	/**
	 * Same wrapper and element type as getZooFriends, but with no paging parameters.
	 */
	public FriendZooTopInfoRto<FriendZooPetRto> getTopFriendPets() throws IOException, RestErrorException {
		FriendZooTopInfoRto<FriendZooPetRto> friendZooTopInfoRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/topfriendpets");
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			Type itemsListType = new TypeToken<FriendZooTopInfoRto<FriendZooPetRto>>() {
			}.getType();
			friendZooTopInfoRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return friendZooTopInfoRto;
	}

	public FriendZooTopInfoRto<FriendZooInfoRto> getTopFriendZoos() throws IOException, RestErrorException {
		FriendZooTopInfoRto<FriendZooInfoRto> friendZooTopInfoRto = null;
		// GET friendzoo/topfriendzoos

		HttpUrl.Builder urlBuilder = buildUrlForPath("friendzoo/topfriendzoos");
		Request request = createRequestBuilder(urlBuilder.build()).build();

		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			// Same generic parse as the pet rankings, but with FriendZooInfoRto elements, so the
			// wrapper holds zoo summaries instead of pets.
			Type itemsListType = new TypeToken<FriendZooTopInfoRto<FriendZooInfoRto>>() {
			}.getType();
			friendZooTopInfoRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return friendZooTopInfoRto;
	}
}
