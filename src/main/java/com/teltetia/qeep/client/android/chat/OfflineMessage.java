/*
 * Holds one queued chat message: its uuid, text, target user, the URL it is posted to, and how
 * many times it has been sent.
 */
package com.teltetia.qeep.client.android.chat;

public class OfflineMessage {

	private String text;

	private String postUrl;

	private String uuid;

	private int sendCount;

	private String targetUser;

	public OfflineMessage(String uuid, String text, String postUrl, String targetUser) {
		this.uuid = uuid;
		this.text = text;
		this.postUrl = postUrl;
		this.targetUser = targetUser;
	}

	/**
	 * Used when restoring from storage so the saved send count carries over; the four-argument
	 * constructor leaves the count at 0.
	 */
	public OfflineMessage(String uuid, String text, String postUrl, String targetUser, int count) {
		this.uuid = uuid;
		this.text = text;
		this.postUrl = postUrl;
		this.sendCount = count;
		this.targetUser = targetUser;
	}

	public String getText() {
		return text;
	}

	public String getUuid() {
		return uuid;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public int getSendCount() {
		return sendCount;
	}

	/**
	 * Rejects negative counts; OfflineMessageService raises the count by one on each send attempt.
	 */
	public void setSendCount(int sendCount) {
		if (sendCount < 0) {
			throw new IllegalStateException("send count cannot less than 0");
		}
		this.sendCount = sendCount;
	}

	public String getTargetUser() {
		return targetUser;
	}
}
