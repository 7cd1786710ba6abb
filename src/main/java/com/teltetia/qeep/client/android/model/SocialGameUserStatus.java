/*
 * Lists six user status constants; no data or behavior is attached to them here.
 */
package com.teltetia.qeep.client.android.model;

public enum SocialGameUserStatus {

    ACTIVE_USER, NEW_USER, NEEDS_PROFILE_IMAGE, NOT_ALLOWED, NEEDS_LOCATION, REMOVED

}
