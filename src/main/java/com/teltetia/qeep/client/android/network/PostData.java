/*
 * Accumulates string pairs for a later post. put appends to an existing value rather than
 * replacing it. getProps stamps the current time as iasRequestId on every call and returns the
 * live map, so callers can change the stored pairs.
 */
package com.teltetia.qeep.client.android.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects key/value pairs to be posted; values of a repeated key are joined with commas.
 *
 */
public class PostData
{
	private Map<String, String> props = new HashMap<>();

	public PostData()
	{
	}

	public void put(String key, String value)
	{
		String v;
		if (props.containsKey(key))
		{
			// Example: put("a","x") then put("a","y") leaves a = "x,y"; a null value is appended
			// as the text "null".
			v = props.get(key) + "," + value;
		}
		else
		{
			v = value;
		}
		props.put(key, v);
	}

	public boolean hasData()
	{
		return !props.isEmpty();
	}

	public Map<String, String> getProps()
	{
		// Replaces any earlier iasRequestId, so hasData reports true after the first getProps even
		// if nothing was put.
		props.put("iasRequestId", String.valueOf(System.currentTimeMillis()));
		return props;
	}

	public void remove(String key)
	{
		props.remove(key);
	}

	/**
	 * Same live map as getProps, but without adding the request id.
	 */
	public Map<String, String> getDebugProps()
	{
		return props;
	}

	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder("postData[");
		for (String key : props.keySet())
		{
			result.append(key);
			result.append("=");
			result.append(props.get(key));
			result.append(",");
		}
		result.append("]");
		return result.toString();
	}
}
