/*
 * Static rendering helpers: isIgnoreTag matches the tag names tab and hr, and htmlEscape drops one
 * leading > and then escapes angle brackets.
 */
package com.teltetia.qeep.client.android.rendering;

public class RenderingTools {
	
	public static boolean isIgnoreTag(String tagName) {
		return "tab".equals(tagName) || "hr".equals(tagName);
	}

	/**
	 * Throws on null. For example, ">a<b" becomes "a&lt;b".
	 */
	public static String htmlEscape(String escapeString){
		if(escapeString.startsWith(">")){
			escapeString = escapeString.substring(1);
		}
		escapeString = escapeString.replace("<", "&lt;");
		return escapeString.replace(">", "&gt;");
	}
}
