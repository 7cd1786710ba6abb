/*
 * Access token and token type, with field names as in an OAuth 2.0 token response.
 */
package com.teltetia.qeep.client.android.rest.model;

public class OauthToken {
	public String access_token;
	public String token_type;
}
