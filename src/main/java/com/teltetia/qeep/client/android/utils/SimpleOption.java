/*
 * Holds one fixed settings row as an OptionLike: every value is set once in the constructor, and
 * the row is never reported as selected.
 */
package com.teltetia.qeep.client.android.utils;

import com.teltetia.qeep.client.android.fragments.edit.OptionLike;

/**
 * A plain settings row: key, title, subtitle and mark type. A flagged row is shown as needing
 * attention. Simple options are never selected.
 */
public class SimpleOption implements OptionLike {

    private final String key;
    private final String title;
    private final String subtitle;
    /**
     * Null when the row has no mark; the three-argument constructor always leaves it null.
     */
    private final CheckedMarkType markType;
    private final boolean flagged;

    public SimpleOption(final String key, final String title, final String subtitle) {
        // Gives no mark type and leaves the row unflagged.
        this(key, title, subtitle, null, false);
    }

    public SimpleOption(final String key, final String title, final String subtitle,
                        final CheckedMarkType markType, final boolean flagged) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.markType = markType;
        this.flagged = flagged;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public CheckedMarkType getMarkType() {
        return markType;
    }

    @Override
    public boolean isSelected() {
        // Returns false whatever values the row was built with.
        return false;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
