/*
 * Six user statuses: active, new, needing a profile image, not allowed, needing a location, and
 * removed.
 */
package com.teltetia.qeep.client.android.rest.model;

public enum SocialGameUserStatus {
    ACTIVE_USER,
    NEW_USER,
    NEEDS_PROFILE_IMAGE,
    NOT_ALLOWED,
    NEEDS_LOCATION,
    REMOVED
}
