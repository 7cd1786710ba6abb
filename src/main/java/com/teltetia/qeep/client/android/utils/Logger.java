/*
 * Wraps Android's Log so each message goes out under a tag built from the current time, the owning
 * class's simple name and, optionally, a LogTag constant's name. Debug, info and warn output is
 * gated by compile-time flags, while error output is never gated.
 */
package com.teltetia.qeep.client.android.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {


	/**
	 * These are constants, so with the current values every debug call does nothing and every info
	 * and warn call reaches Log.
	 */
	private static final boolean DEBUGGING_ENABLED = false; // change to true to enable debug logging
	private static final boolean INFO_ENABLED = true;
	private static final boolean WARN_ENABLED = true;
	
	private String prefix;
	/**
	 * SimpleDateFormat is not thread-safe, so both getPrefix methods that share this instance are
	 * synchronized.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public Logger(Class<?> clazz) {
		// For example, Registry.class gives the prefix "qeep:Registry".
		prefix = "qeep:" + clazz.getSimpleName();
	}

	public boolean isDebugEnabled() {
		return DEBUGGING_ENABLED;
	}

	private synchronized String getPrefix() {
		// The tag is rebuilt on every call so that it carries each message's own time:
		// "[timestamp] qeep:Registry", and the tagged overload below appends a space and the tag's
		// name.
		return new StringBuilder().append("[").append(sdf.format(new Date())).append("] ").append(prefix).toString();
	}

	private synchronized String getPrefix(LogTag tag) {
		return new StringBuilder().append("[").append(sdf.format(new Date())).append("] ").append(prefix).append(" ").append(tag.name()).toString();
	}

	public void debug(String message, Throwable t) {
		if (DEBUGGING_ENABLED) {
		Log.d(getPrefix(), message, t);
		}
	}

	public void debug(String message) {
		if (DEBUGGING_ENABLED) {
		Log.d(getPrefix(), message);
		}
	}

	public void debug(LogTag tag, String message) {
		if (DEBUGGING_ENABLED) {
		Log.d(getPrefix(tag), message);
		}
	}

	public void info(String message, Throwable t) {
		if (INFO_ENABLED) {
		Log.i(getPrefix(), message, t);
		}
	}

	public void info(String message) {
		if (INFO_ENABLED) {
		Log.i(getPrefix(), message);
		}
	}

	public void info(LogTag tag, String message) {
		if (INFO_ENABLED) {
			Log.i(getPrefix(tag), message);
		}
	}

	public void warn(String message, Throwable t) {
		if (WARN_ENABLED) {
		Log.w(getPrefix(), message, t);
		}
	}

	public void warn(String message) {
		if (WARN_ENABLED) {
		Log.w(getPrefix(), message);
		}
	}

	public void error(String message, Throwable t) {
		Log.e(getPrefix(), message, t);
	}
	

	public void error(LogTag tag, String message, Throwable t) {
		Log.e(getPrefix(tag), message, t);
	}

	public void error(String message) {
		Log.e(getPrefix(), message);
	}

	public void error(LogTag tag, String message) {
		Log.e(getPrefix(tag), message);
	}

	
	
}
