/*
 * Immutable result of an ad request, holding click and image URLs, beacons, ad type and text or
 * HTML, with a success flag fixed at construction.
 */
package com.teltetia.qeep.client.android.lib.ads;

import java.util.Set;

public class CustomEventBannerResponse {

	public enum Type {Text, Image, Html}
	
	private String clickUrl;
	private String imageUrl;
	private boolean success;
	private Set<String> beacons;
	private Type type;
	private String adText;
	private String html;

	public CustomEventBannerResponse (String clickUrl, String imageUrl, Set<String> beacons, Type type, String adText) {
		this.clickUrl = clickUrl;
		this.imageUrl = imageUrl;
		// Success needs a click URL plus an image URL or text; for example, text without a click
		// URL is a failure.
		this.success = ((imageUrl!=null||adText!=null) && clickUrl != null);
		this.beacons = beacons;
		this.type = type;
		this.adText = adText;
	}

	public CustomEventBannerResponse (String clickUrl, String imageUrl, Set<String> beacons, Type type, String adText, String html) {
		this.clickUrl = clickUrl;
		this.imageUrl = imageUrl;
		// Because && binds tighter than ||, a non-null html alone makes the response successful.
		this.success = ((imageUrl!=null||adText!=null) && clickUrl != null || html!=null);
		this.beacons = beacons;
		this.type = type;
		this.adText = adText;
		this.html = html;
	}


	public CustomEventBannerResponse (String clickUrl, String imageUrl) {
		// Image-type shortcut that succeeds only when both URLs are non-null.
		this(clickUrl, imageUrl, null, Type.Image, null, null);
	}

	public String getClickUrl () {
		return clickUrl;
	}

	public String getBannerUrl () {
		return imageUrl;
	}

	public boolean isSuccess() {
		return success;
	}

	public Set<String> getBeacons() {
		return beacons;
	}

	public String getAdText() {
		return adText;
	}

	public Type getType() {
		return type;
	}

	public String getHtml() {
		return html;
	}
}
