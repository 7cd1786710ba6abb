/*
 * Marker type shared by every row of the notification settings list.
 */
package com.teltetia.qeep.client.android.fragments.settings;

public interface NotificationPreference {

}
