/*
 * Describes an error as a type and a URL, plus nested exception data: two messages, a list of
 * string maps and an int price.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.util.List;
import java.util.Map;

public class ErrorRto {
	public String type;
	public String url;
	public ExceptionRto ex;

	public static class ExceptionRto {
		public String localizedMessage;
		public String message;
		public List<Map<String,String>> errors;
		public int changedPrice;
	}
}
