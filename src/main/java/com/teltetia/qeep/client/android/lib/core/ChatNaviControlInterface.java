package com.teltetia.qeep.client.android.lib.core;

/**
 * Interface for activity handle control navi header of chat interface
 */
public interface ChatNaviControlInterface {
    public void setFriendName(String name);
    public void setStatus(String statusMessage);
    public void setStatusVisibility(int visibility);
    public void setGiftButtonUrl(String url);
}
