package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.Logger;

public class JsBridge {

	private static final Logger LOGGER = new Logger(JsBridge.class);
	/**
	 * Stores the value under the key for the next request send
	 * to the backend.
	 * 
	 * @param key
	 * @param value
	 */
	public void store(String key, String value) {
		ConnectionService.get().getPostData().put(key, value);
	}
	
	public void ref(String contextData) {
		ConnectionService.get().getContextData().setData(contextData);
	}

}
