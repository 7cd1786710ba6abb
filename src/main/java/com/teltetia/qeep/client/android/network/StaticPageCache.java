/*
 * Keeps rendered pages in memory, keyed by URL. addPage stores the result of deepCopy on the given
 * data, and pages leave the cache only through the expire methods. The cache also holds a fixed
 * set of URLs counted as default cache pages, plus two URLs to expire on notification. The
 * constructor extends both with a per-user contact list when the registry has a uid.
 */
package com.teltetia.qeep.client.android.network;

import android.content.Context;

import com.teltetia.qeep.client.android.rendering.RenderedData;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StaticPageCache
{

	private static final Logger LOGGER = new Logger(StaticPageCache.class);

	private Map<String, RenderedData> pages;
	private Set<String> defaultPages;
	/**
	 * Always two entries; index 1 is the contact list URL, swapped for the per-user one when a uid
	 * is known.
	 */
	private String[] defaultNotificationExpires;
	private Context context;

	public StaticPageCache(Context context)
	{
		this.pages = new HashMap<>();
		this.defaultPages = new HashSet<>();

		defaultPages.add("/im/qmsMain");
		defaultPages.add("/im/blogMain");

		defaultPages.add("/im/gameMain");
		defaultPages.add("/im/mainSearchForm");
		defaultPages.add("/im/userSearchForm");
		defaultPages.add("/im/blogSearchForm");

		defaultPages.add("/im/file/im/info/index.jcl");

		defaultPages.add("/im/qeepMain");

		this.defaultNotificationExpires = new String[] { "/im/qeepMain", "/im/contactList" };
		// If Registry.get() is null or has no uid, the plain "/im/contactList" stays at index 1
		// and is not added to defaultPages. Example: uid "42" adds "/im/contactList/42" and puts
		// it at index 1.
		if (Registry.get() != null)
		{
			if (Registry.get().get("uid", null) != null)
			{
				String contactListLink = "/im/contactList/" + Registry.get().get("uid", null);
				defaultPages.add(contactListLink);
				defaultNotificationExpires[1] = contactListLink;
			}
		}
		this.context = context;
	}

	public boolean isDefaultStaticCachePage(String url)
	{
		LOGGER.debug("checking for default url=" + url);
		return defaultPages.contains(url);
	}

	public String[] getDefaultNotificationExpires()
	{
		// Returns the internal array, so a caller's changes to it alter what this cache reports.
		return defaultNotificationExpires;
	}

	public RenderedData getPage(String url)
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("fetching " + url + " from cache, contains=" + pages.containsKey(url));
		}
		// Null for an unknown URL; otherwise the stored copy itself, not a fresh one.
		return pages.get(url);
	}

	public boolean hasPage(String url)
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("checking " + url + " from cache, contains=" + pages.containsKey(url));
		}
		return pages.keySet().contains(url);
	}

	public void addPage(String url, RenderedData value)
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("adding " + url + " to cache.");
		}
		// If copying fails, the exception is reported and logged but not thrown. Nothing is
		// stored, and any earlier page for the URL stays.
		try
		{
			RenderedData copy = value.deepCopy();
			pages.put(url, copy);
		}
		catch (IOException ex)
		{
			Tools.sendException("cannot copy the RenderedData", ex, "", context);
			LOGGER.error("cannot copy the RenderedData", ex);
		}
		catch (ClassNotFoundException ex)
		{
			Tools.sendException("cannot copy the RenderedData", ex, "", context);
			LOGGER.error("cannot copy the RenderedData", ex);
		}
	}

	public void expirePage(String url)
	{
		// Removing a URL that is not cached does nothing.
		pages.remove(url);
	}

	public void expirePages(String... urls)
	{
		for (String url : urls)
		{
			expirePage(url);
		}
	}

	public void expireAllPages()
	{
		pages.clear();
	}
}
