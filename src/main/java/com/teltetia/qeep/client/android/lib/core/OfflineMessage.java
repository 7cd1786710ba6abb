/*
 * A chat message kept for later sending, with its uuid, text, post URL, target user and a send
 * counter. The four-argument constructor leaves the count at 0; only setSendCount rejects negative
 * values.
 */
package com.teltetia.qeep.client.android.lib.core;

public class OfflineMessage {
    private String text;
    private String uuid;
    private String postUrl;
    private int sendCount;
    private String targetUser;
    
    public OfflineMessage(String uuid, String text, String postUrl, String targetUser) {
        this.uuid = uuid;
        this.text = text;
        this.postUrl = postUrl;
        this.targetUser = targetUser;
    }
    
    public OfflineMessage(String uuid, String text, String postUrl, String targetUser, int sendCount) {
        this.uuid = uuid;
        this.text = text;
        this.postUrl = postUrl;
        this.sendCount = sendCount;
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
     * Throws IllegalStateException for negative counts, so a value of -1 leaves the stored count
     * unchanged; zero and positive values are stored.
     */
    public void setSendCount(int sendCount) {
        if(sendCount < 0) {
            throw new IllegalStateException("send count cannot less than 0");
        }
        this.sendCount = sendCount;
    }
    
    public String getTargetUser() {
        return targetUser;
    }
}
