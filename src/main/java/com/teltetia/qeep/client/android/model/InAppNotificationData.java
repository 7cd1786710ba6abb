package com.teltetia.qeep.client.android.model;

import com.teltetia.qeep.client.android.utils.QeepLink;

/**
 * Holds one in-app notification; every field is set only in the constructor and exposed through
 * getters with no setters.
 */
public class InAppNotificationData {

    private String displayMessage;

    private boolean locked;

    private String imageUrl;

    private QeepLink qeepLink;

    /**
     * Creates notification data with a display message, an image URL and a link.
     *
     * @param displayMessage Message for display
     * @param locked         Whether the notification is locked
     * @param urlString      URL of the image
     * @param qeepLink       Link of the notification
     */
    public InAppNotificationData(String displayMessage, boolean locked, String urlString, QeepLink qeepLink) {
        this.displayMessage = displayMessage;
        this.locked = locked;
        this.imageUrl = urlString;
        this.qeepLink = qeepLink;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public QeepLink getQeepLink() {
        return qeepLink;
    }

    public boolean isLocked() {
        return locked;
    }

}
