package com.teltetia.qeep.client.android.rest;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.teltetia.qeep.client.android.network.interceptor.HttpHeaderInterceptor;
import com.teltetia.qeep.client.android.rest.model.ErrorRto;
import com.teltetia.qeep.client.android.rest.model.OauthToken;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.rest.model.UserRto;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Login, registration and password recovery. These calls need no user token: the client's own
 * credentials go along, added by the API's header interceptor.
 */
public class RegistrationService extends BaseRestService {

	private static final int USERNAME_PROPOSALS = 5;

	public enum LoginResultStatus {
		SUCCESS, FAILED, PERMANENTLY_DISABLED, TEMPORARILY_DISABLED
	}

	public static class LoginResult {
		public LoginResultStatus status;
		/**
		 * The complete Authorization value, e.g. "bearer 0123...", once the login succeeded.
		 */
		public String oauthToken;
	}

	public RegistrationService(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
		this.client = client.newBuilder().addInterceptor(new HttpHeaderInterceptor(null)).build();
	}

	public LoginResult login(String username, String password) throws IOException {
		HttpUrl url = buildUrlForPath("oauth/token").addQueryParameter("grant_type", "password")
				.addQueryParameter("scope", "trust").build();
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("username", username)
				.addFormDataPart("password", password)
				.build();
		Response response = client.newCall(createRequestBuilder(url).post(body).build()).execute();
		String responseBody = response.body().string();

		LoginResult result = new LoginResult();
		if (response.isSuccessful()) {
			OauthToken token = gson.fromJson(responseBody, OauthToken.class);
			result.status = LoginResultStatus.SUCCESS;
			result.oauthToken = token.token_type + " " + token.access_token;
		} else {
			// The server names a blocked account in the error description.
			String description = readErrorDescription(responseBody).toLowerCase();
			if (description.contains("disabled")) {
				result.status = LoginResultStatus.PERMANENTLY_DISABLED;
			} else if (description.contains("locked")) {
				result.status = LoginResultStatus.TEMPORARILY_DISABLED;
			} else {
				result.status = LoginResultStatus.FAILED;
			}
		}
		return result;
	}

	private String readErrorDescription(String body) {
		String description = "";
		try {
			JsonObject error = gson.fromJson(body, JsonObject.class);
			if (error != null && error.has("error_description")) {
				description = error.get("error_description").getAsString();
			}
		} catch (JsonSyntaxException | IllegalStateException ex) {
			// no oauth error document
		}
		return description;
	}

	/**
	 * @return the user registered with this Facebook id, null if there is none
	 */
	public UserRto checkExistingFacebookUserForId(String facebookId) throws IOException {
		return findUser("facebook_id", facebookId);
	}

	/**
	 * @return the user registered with this Google id, null if there is none
	 */
	public UserRto checkExistingGoogleUserForId(String googleId) throws IOException {
		return findUser("google_id", googleId);
	}

	private UserRto findUser(String idParameter, String id) throws IOException {
		HttpUrl url = buildUrlForPath("registration/users").addQueryParameter(idParameter, id).build();
		Response response = client.newCall(createRequestBuilder(url).build()).execute();
		String body = response.body().string();
		UserRto userRto = null;
		if (response.isSuccessful()) {
			userRto = gson.fromJson(body, UserRto.class);
		} else if (response.code() != HttpURLConnection.HTTP_NOT_FOUND) {
			throw new IOException("user lookup failed: " + response.code());
		}
		return userRto;
	}

	/**
	 * @return null when the name is free, else a free variant of it, or null if none was found
	 */
	public String checkIfUsernameIsAvailable(String username) throws IOException {
		if (isUsernameValid(username)) {
			return null;
		}
		Random random = new Random();
		for (int i = 0; i < USERNAME_PROPOSALS; i++) {
			String proposal = username + (100 + random.nextInt(900));
			if (isUsernameValid(proposal)) {
				return proposal;
			}
		}
		return null;
	}

	private boolean isUsernameValid(String username) throws IOException {
		HttpUrl url = buildUrlForPath("registration/validation").addQueryParameter("username", username).build();
		Response response = client.newCall(createRequestBuilder(url).post(RequestBody.create(Constants.JSON, "")).build()).execute();
		response.close();
		return response.isSuccessful();
	}

	/**
	 * @return null when the account was created, else the refused fields with their messages
	 */
	public Map<String, String> register(UserRegistrationRto registrationRto) throws IOException {
		HttpUrl url = buildUrlForPath("registration").build();
		RequestBody body = RequestBody.create(Constants.JSON, gson.toJson(registrationRto));
		Response response = client.newCall(createRequestBuilder(url).post(body).build()).execute();
		String responseBody = response.body().string();
		if (response.isSuccessful()) {
			return null;
		}
		Map<String, String> errors = new HashMap<String, String>();
		ErrorRto errorRto = null;
		try {
			errorRto = gson.fromJson(responseBody, ErrorRto.class);
		} catch (JsonSyntaxException ex) {
			// no error document
		}
		if (errorRto != null && errorRto.ex != null && errorRto.ex.errors != null) {
			// Each error names its field; further entries (e.g. a proposal) are passed on as they are.
			for (Map<String, String> error : errorRto.ex.errors) {
				for (Map.Entry<String, String> entry : error.entrySet()) {
					if ("field".equals(entry.getKey())) {
						errors.put(entry.getValue(), error.get("message"));
					} else if (!"message".equals(entry.getKey())) {
						errors.put(entry.getKey(), entry.getValue());
					}
				}
			}
		}
		if (errors.isEmpty()) {
			errors.put("username", errorRto != null && errorRto.ex != null ? errorRto.ex.localizedMessage : responseBody);
		}
		return errors;
	}

	public Boolean sendPasswordRecoveryEmail(String email) throws IOException {
		HttpUrl url = buildUrlForPath("registration/recover_password").addQueryParameter("email", email).build();
		Request request = createRequestBuilder(url).build();
		Response response = client.newCall(request).execute();
		response.close();
		return response.isSuccessful();
	}
}
