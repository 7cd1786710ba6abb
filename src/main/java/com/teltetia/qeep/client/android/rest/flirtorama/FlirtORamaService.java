/*
 * Wraps the flirt-o-rama REST endpoints as blocking calls that share one request pattern. Each
 * method builds a URL with buildUrlForPath and adds any query parameters, then wraps it with
 * createRequestBuilder and runs it synchronously on the inherited client. A failed response's body
 * goes to handleFailedRequest, and a successful one is parsed with gson. The three list getters
 * parse into ListResultRto<FlirtORamaFlirtUserRto> through a Gson TypeToken. rate and updateFilter
 * send their argument as a JSON PUT body, while removeFromFlirtORama and rejoinFlirtORama use
 * DELETE and POST on one path and return nothing.
 */
package com.teltetia.qeep.client.android.rest.flirtorama;

import com.teltetia.qeep.client.android.rest.BaseRestService;
import com.teltetia.qeep.client.android.rest.Constants;
import com.teltetia.qeep.client.android.rest.RestErrorException;
import com.teltetia.qeep.client.android.rest.model.BooleanStateRto;
import com.teltetia.qeep.client.android.rest.model.FlirtORamaFlirtUserRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.model.rto.RangeRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FlirtORamaService extends BaseRestService {

	/**
	 * Only stores the host and port in the fields inherited from BaseRestService; no request is
	 * sent until a method is called.
	 */
	public FlirtORamaService(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	/**
	 * Each filter goes into the query only when it is positive, and token only when non-null, so 0
	 * leaves that choice to the server; for example minAge 18, maxAge 0, limit 20 yields
	 * ?limit=20&minage=18.
	 */
	public ListResultRto<FlirtORamaFlirtUserRto> getFlirtsFromFlirtShop(String token, int minAge, int maxAge, int limit)
			throws IOException, RestErrorException {
		// Stays null on the failure branch, so null comes back if handleFailedRequest returns
		// instead of throwing.
		ListResultRto<FlirtORamaFlirtUserRto> listResultRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/flirts/flirtshop");
		if (limit > 0) {
			urlBuilder.addQueryParameter("limit", String.valueOf(limit));
		}
		if (minAge > 0) {
			urlBuilder.addQueryParameter("minage", String.valueOf(minAge));
		}
		if (maxAge > 0) {
			urlBuilder.addQueryParameter("maxage", String.valueOf(maxAge));
		}
		if (token != null) {
			urlBuilder.addQueryParameter("token", token);
		}
		Request request = createRequestBuilder(urlBuilder.build()).build();
		// execute() blocks the calling thread until the server answers, so this must not run on a
		// thread that may not wait.
		Response response = client.newCall(request).execute();

		if (!(response.isSuccessful())) {
			// An OkHttp response body can be read only once, so each branch reads it exactly once,
			// as the error text here or as JSON below.
			handleFailedRequest(response.body().string());
		} else {
			// The anonymous TypeToken subclass keeps the generic element type at runtime; a plain
			// ListResultRto.class would make Gson build untyped map elements instead of
			// FlirtORamaFlirtUserRto.
			Type itemsListType = new TypeToken<ListResultRto<FlirtORamaFlirtUserRto>>() {
			}.getType();
			listResultRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return listResultRto;
	}

	/**
	 * Same GET-and-parse flow as getFlirtsFromFlirtShop but with only a limit, which is omitted
	 * when zero or negative.
	 */
	public ListResultRto<FlirtORamaFlirtUserRto> getLikedYou(int limit) throws IOException, RestErrorException {
		ListResultRto<FlirtORamaFlirtUserRto> listResultRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/flirts/likedyou");
		if (limit > 0) {
			urlBuilder.addQueryParameter("limit", String.valueOf(limit));
		}
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();

		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			Type itemsListType = new TypeToken<ListResultRto<FlirtORamaFlirtUserRto>>() {
			}.getType();
			listResultRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return listResultRto;
	}

	/**
	 * Same flow as getLikedYou on the matches path; a non-positive limit sends no limit parameter.
	 */
	public ListResultRto<FlirtORamaFlirtUserRto> getMatches(int limit) throws IOException, RestErrorException {
		ListResultRto<FlirtORamaFlirtUserRto> listResultRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/flirts/matches");
		if (limit > 0) {
			urlBuilder.addQueryParameter("limit", String.valueOf(limit));
		}
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();

		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			Type itemsListType = new TypeToken<ListResultRto<FlirtORamaFlirtUserRto>>() {
			}.getType();
			listResultRto = gson.fromJson(response.body().string(), itemsListType);
		}

		return listResultRto;
	}

	/**
	 * The target user's ident is concatenated into the path, and the given state travels as the
	 * JSON body; the returned BooleanStateRto is the one parsed from the server's reply, not the
	 * argument.
	 */
	public BooleanStateRto rate(UserIdent userIdent, BooleanStateRto booleanStateRto)
			throws IOException, RestErrorException {
		BooleanStateRto result = null;
		// PUT flirtorama/flirts/{userIdent}/rate

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/flirts/" + userIdent.getIdent() + "/rate");
		String json = gson.toJson(booleanStateRto);
		RequestBody body = RequestBody.create(Constants.JSON, json);
		Request request = createRequestBuilder(urlBuilder.build()).put(body).build();

		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			result = gson.fromJson(response.body().string(), BooleanStateRto.class);
		}

		return result;
	}

	/**
	 * Reads the stored filter as a RangeRto; updateFilter writes to the same path with PUT.
	 */
	public RangeRto fetchFilter() throws IOException, RestErrorException {
		RangeRto rangeRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/filter");
		Request request = createRequestBuilder(urlBuilder.build()).build();
		Response response = client.newCall(request).execute();

		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			rangeRto = gson.fromJson(response.body().string(), RangeRto.class);
		}

		return rangeRto;
	}

	/**
	 * Returns the range parsed from the server's reply, which a caller should use rather than
	 * assuming the argument was stored unchanged.
	 */
	public RangeRto updateFilter(RangeRto uRangeRto) throws IOException, RestErrorException {
		RangeRto rangeRto = null;

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/filter");
		String json = gson.toJson(uRangeRto);
		RequestBody body = RequestBody.create(Constants.JSON, json);
		Request request = createRequestBuilder(urlBuilder.build()).put(body).build();

		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			rangeRto = gson.fromJson(response.body().string(), RangeRto.class);
		}

		return rangeRto;
	}

	/**
	 * Takes the own player out with DELETE; on success the body is never read.
	 */
	public void removeFromFlirtORama() throws IOException, RestErrorException {
		// DELETE /flirtorama/flirts/ownplayer

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/flirts/ownplayer");
		Request request = createRequestBuilder(urlBuilder.build()).delete().build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			// Closing an unread response releases its connection back to the client.
			response.close();
		}
	}
	
	public void rejoinFlirtORama() throws IOException, RestErrorException {
		// POST /flirtorama/flirts/ownplayer

		HttpUrl.Builder urlBuilder = buildUrlForPath("flirtorama/flirts/ownplayer");
		// OkHttp refuses a POST without a request body, so an empty JSON body is attached.
		RequestBody body = RequestBody.create(Constants.JSON, "");
		Request request = createRequestBuilder(urlBuilder.build()).post(body).build();
		Response response = client.newCall(request).execute();
		if (!(response.isSuccessful())) {
			handleFailedRequest(response.body().string());
		} else {
			response.close();
		}
	}
}
