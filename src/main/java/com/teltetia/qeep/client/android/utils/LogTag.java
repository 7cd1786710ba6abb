package com.teltetia.qeep.client.android.utils;

/**
 * Topic tags for the Logger; the name is appended to the log tag.
 */
public enum LogTag {
	FACEBOOK, GOOGLETAG, LIFECYCLE, NOKIA, TRACKER
}
