/*
 * Holds a static map from string keys to long values, shared by the static start and end methods.
 */
package com.teltetia.qeep.client.android.lib.utils;

import java.util.HashMap;
import java.util.Map;

public class SpeedLogger
{
	private static Map<String, Long>	startTimestamp	= new HashMap<String, Long>();

	public static void start(final String key)
	{
	}

	public static void end(final String key)
	{
	}
}
