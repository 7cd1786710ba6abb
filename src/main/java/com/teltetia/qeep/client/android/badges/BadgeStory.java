package com.teltetia.qeep.client.android.badges;

public class BadgeStory {
	public final static String ACTION_TYPE = "me/qeepapp:unlock";
	public final static String OBJECT_TYPE = "qeepapp:badge";

	private String title;
	private String description;
	private String imageUrl;
	private String linkingUrl;

	public BadgeStory(String title, String description, String imageUrl, String linkingUrl) {
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.linkingUrl = linkingUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkingUrl() {
		return linkingUrl;
	}
}
