package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper class to manage the fast access to some pages.
 */
public class StaticPageCache {

	private final static Logger LOGGER = new Logger(StaticPageCache.class);
	
	private Map<String,RenderedData> pages = new HashMap<String,RenderedData>();
	private Set<String> defaultPages = new HashSet<String>();
	private String[] defaultNotificationExpires;

	public StaticPageCache() {
		defaultNotificationExpires = new String[] { "/im/qeepMain", "/im/contactList" };
		defaultPages.add("/im/qmsMain");
		defaultPages.add("/im/blogMain");
		defaultPages.add("/im/gameMain");
		defaultPages.add("/im/mainSearchForm");
		defaultPages.add("/im/userSearchForm");
		defaultPages.add("/im/blogSearchForm");
		defaultPages.add("/im/file/im/info/index.jcl");
		defaultPages.add("/im/qeepMain");
		if (Registry.get() != null && Registry.get().get("uid", null) != null) {
			String contactListPage = "/im/contactList/" + Registry.get().get("uid", null);
			defaultPages.add(contactListPage);
			defaultNotificationExpires[1] = contactListPage;
		}

	}

	/** returns false if the url is not a default static cache page */
	public boolean isDefaultStaticCachePage(String url) {
		LOGGER.debug("checking for default url="+url);
		return defaultPages.contains(url);
	}
	
	/**  @return the default notification expires */
	public String[] getDefaultNotificationExpires() {
		return defaultNotificationExpires;
	}

	/** Gets the page for the given key */
	public RenderedData getPage(String key) {
		if (LOGGER.isDebugEnabled()) LOGGER.debug("fetching "+key+" from cache, contains="+pages.containsKey(key));
		return pages.get(key);
	}
	
	/** Does the cache contains a page for the given key ? */
	public boolean hasPage(String key) {
		if (LOGGER.isDebugEnabled()) LOGGER.debug("checking "+key+" from cache, contains="+pages.containsKey(key));
		return pages.keySet().contains(key);
	}
	
	/** Adds a page under the given key */
	public void addPage(String key, RenderedData data) {
		if (LOGGER.isDebugEnabled()) LOGGER.info("adding "+key+" to cache.");
		pages.put(key, data);
	}

	/** expires the page with the key */
	public void expirePage(String key) {
		pages.remove(key);
	}
	
	/** expires all pages for the keys */
	public void expirePages(String ... keys) {
		for (String key : keys) {
			expirePage(key);
		}
	}
	
	/** Expire all pages */
	public void expireAllPages() {
		pages.clear();
	}

}
