/*
 * Premium features a bundle can contain, with UNKNOWN as the fallback for any name that is not
 * recognised. valueByName maps a string to a constant while ignoring case. The built-in valueOf,
 * by contrast, is case-sensitive and throws on an unmatched name.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

public enum QeepPremiumFeature {
    no_ads,
    unlimited_likes,
    chat_request,
    super_likes,
    visited_you,
    favored_you,
    liked_you,
    nearby_new_users,
    discovery_advanced_filters,
    profile_photos,
    read_receipt,
    undo_dislike,
    unlock_user,
    bundle,
    UNKNOWN;

    /**
     * Null or empty input returns UNKNOWN at once. Every other constant has its own branch, so a
     * constant added without a branch here will map to UNKNOWN. For example, "NO_ADS" gives
     * no_ads, while "free_likes" falls through to UNKNOWN.
     */
    public static QeepPremiumFeature valueByName(String name) {

        if (name == null || name.isEmpty()) {
            return UNKNOWN;
        }

        if (name.equalsIgnoreCase(no_ads.name())) {
            return no_ads;
        } else if (name.equalsIgnoreCase(unlimited_likes.name())) {
            return unlimited_likes;
        } else if (name.equalsIgnoreCase(super_likes.name())) {
            return super_likes;
        } else if (name.equalsIgnoreCase(visited_you.name())) {
            return visited_you;
        } else if (name.equalsIgnoreCase(favored_you.name())) {
            return favored_you;
        } else if (name.equalsIgnoreCase(liked_you.name())) {
            return liked_you;
        } else if (name.equalsIgnoreCase(chat_request.name())) {
            return chat_request;
        } else if (name.equalsIgnoreCase(nearby_new_users.name())) {
            return nearby_new_users;
        } else if (name.equalsIgnoreCase(discovery_advanced_filters.name())) {
            return discovery_advanced_filters;
        } else if (name.equalsIgnoreCase(profile_photos.name())) {
            return profile_photos;
        } else if (name.equalsIgnoreCase(read_receipt.name())) {
            return read_receipt;
        } else if (name.equalsIgnoreCase(undo_dislike.name())) {
            return undo_dislike;
        } else if (name.equalsIgnoreCase(unlock_user.name())) {
            return unlock_user;
        } else if (name.equalsIgnoreCase(bundle.name())) {
            return bundle;
        } else {
            return UNKNOWN;
        }

    }
}
