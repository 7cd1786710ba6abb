package com.teltetia.qeep.client.android.lib.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses request parameters of the form "key=value&key2=value2".
 * 
 */
public class UrlParameterUtil {

	private Map<String, String> parameterMap;

	/**
	 * Get a URL encoded value by its key
	 * 
	 * @param aKey
	 *            key of the parameter.
	 * @return the value of that parameter.
	 */
	public String getAsString(String aKey) {
		// Returns null for a key that was not present.
		return this.parameterMap.get(aKey);
	}

	public UrlParameterUtil(String aPathRequestParams) {
		String[] pairs = aPathRequestParams.split("&");
		parameterMap = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; ++i) {
			// Every pair needs an "="; without one, including empty input, this throws. Values are
			// not URL-decoded. A repeated key keeps its last value.
			parameterMap.put(pairs[i].split("=", -1)[0], pairs[i].split("=", -1)[1]);
		}
	}
}
