/*
 * Supplies the message text shown for an in-app notification.
 */
package com.teltetia.qeep.client.android.domain.model.inapp;

public interface InAppNotificationData {

    String getMessageText();
}
