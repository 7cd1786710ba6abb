/*
 * Exposes two methods to JavaScript in a WebView. store passes a key/value pair into the post data
 * of ConnectionService.get(), and ref hands a context-menu string to its context data.
 */
package com.teltetia.qeep.client.android.network;

import android.webkit.JavascriptInterface;

import com.teltetia.qeep.client.android.utils.Logger;

/**
 * Java Script Interface for the Qeep WebView
 *
 */
public class JsBridge
{
	private static final Logger LOGGER = new Logger(JsBridge.class);

	public JsBridge()
	{
	}

	@JavascriptInterface
	public void store(String key, String value)
	{
		ConnectionService.get().getPostData().put(key, value);
	}

	@JavascriptInterface
	public void ref(String contextMenuData)
	{
		ConnectionService.get().getContextData().setData(contextMenuData);
	}
}
