package com.teltetia.qeep.client.android.rendering;

import java.io.Serializable;

/**
 * One entry of a page's history: the html of a sub page and its key.
 */
public class SubPage implements Serializable {

	private String key;
	private String page;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
