/*
 * Turns a match-type string into a constant, ignoring case, and falls back to MATCH for null or
 * unrecognized input.
 */
package com.teltetia.qeep.client.android.model;

public enum MatchType {

    MATCH,
    SUPER_LIKED_YOU,
    SUPER_MATCH;

    public static MatchType valueByName(final String type) {
        if (type != null) {
            if (type.equalsIgnoreCase(SUPER_LIKED_YOU.name())) {
                return SUPER_LIKED_YOU;
            } else if (type.equalsIgnoreCase(SUPER_MATCH.name())) {
                return SUPER_MATCH;
            }
        }
        // Reached for null, "match" and any unknown text, e.g. "foo".
        return MATCH;
    }
}
