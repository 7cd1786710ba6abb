/*
 * Hands out REST service objects, each aimed at the host and port taken from the build's API base
 * url. Every getter builds a new instance, so callers never share a service object.
 */
package com.teltetia.qeep.client.android.rest;

import com.teltetia.qeep.client.android.BuildConfig;
import com.teltetia.qeep.client.android.rest.flirtorama.FlirtORamaService;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooOwnZooService;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooPetShopService;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooService;

import okhttp3.HttpUrl;

/**
 * Creates the REST clients for the server of this app.
 */
public class RestFactory {

	private final String hostname;
	private final int port;

	public RestFactory() {
		// HttpUrl.port() gives the scheme's default when the url names no port, for example 443
		// for an https base, so every service gets a concrete port number.
		HttpUrl apiRoot = HttpUrl.parse(BuildConfig.API_BASE_URL);
		this.hostname = apiRoot.host();
		this.port = apiRoot.port();
	}

	/**
	 * Each RegistrationService also builds its own copy of the shared client with an added header
	 * interceptor.
	 */
	public RegistrationService getRegistrationServiceInstance() {
		return new RegistrationService(hostname, port);
	}

	public FriendZooService getFriendZooServiceInstance() {
		return new FriendZooService(hostname, port);
	}

	public FriendZooOwnZooService getFriendZooOwnZooServiceInstance() {
		return new FriendZooOwnZooService(hostname, port);
	}

	public FriendZooPetShopService getFriendZooPetShopServiceInstance() {
		return new FriendZooPetShopService(hostname, port);
	}

	public FlirtORamaService getFlirtORamaService() {
		return new FlirtORamaService(hostname, port);
	}

	public PaymentAccountService getPaymentAccountServiceInstance() {
		return new PaymentAccountService(hostname, port);
	}

	public SettingsService getSettingsService() {
		return new SettingsService(hostname, port);
	}
}
