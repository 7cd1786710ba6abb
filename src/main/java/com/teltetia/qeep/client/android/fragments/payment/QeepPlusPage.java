/*
 * Names the paid-feature pages, each constant carrying a string equal to its own name, which
 * toString returns; the helpers turn a page string into the matching constant's position.
 */
package com.teltetia.qeep.client.android.fragments.payment;

public enum QeepPlusPage {
    nearby_new_users("nearby_new_users"),
    visited_you("visited_you"),
    undo_dislike("undo_dislike"),
    unlimited_likes("unlimited_likes"),
    no_ads("no_ads"),
    super_likes("super_likes"),
    chat_request("chat_request"),
    unlimited_filters("unlimited_filters");

    private final String pageName;

    QeepPlusPage(final String page) {
        pageName = page;
    }

    @Override
    public String toString() {
        return pageName;
    }

    public static boolean contains(final String page) {
        for (QeepPlusPage constant : QeepPlusPage.values()) {
            if (constant.name().equals(page)) {
                return true;
            }
        }
        return false;
    }

    public static int getOrdinalFrom(final String page) {
        // contains runs first because valueOf throws for an unknown name, so unknown strings and
        // null both give 0, while for example "no_ads" gives 4.
        return contains(page) ? QeepPlusPage.valueOf(page).ordinal() : 0;
    }
}
