/*
 * Names the categories of new items, each carrying an identical string that toString returns.
 * contains and getOrdinalFrom match a string against the constant names, while getListType
 * translates a ListType into one of these constants.
 */
package com.teltetia.qeep.client.android.view.enums;

import androidx.annotation.Nullable;

import com.teltetia.qeep.client.android.model.rto.ListType;

public enum NewListTypes {
    new_visitors("new_visitors"),
    new_likes("new_likes"),
    new_favourites("new_favourites"),
    new_matches("new_matches"),
    new_chat_requests("new_chat_requests"),
    new_messages("new_messages");

    private final String listName;

    NewListTypes(String listName) {
        this.listName = listName;
    }

    @Override
    public String toString() {
        return this.listName;
    }

    /**
     * The match is exact and case-sensitive against name(), and a null argument gives false.
     */
    public static boolean contains(String listName) {
        for (NewListTypes type : NewListTypes.values()) {
            if (type.name().equals(listName)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static NewListTypes getListType(ListType listType) {
        // A null listType throws NullPointerException here. Any ListType without a case below
        // yields null, and no ListType maps to new_messages.
        switch (listType) {
            case matches: {
                return NewListTypes.new_matches;
            }
            case liked_you: {
                return NewListTypes.new_likes;
            }
            case visited_you: {
                return NewListTypes.new_visitors;
            }
            case favored_you: {
                return NewListTypes.new_favourites;
            }
            case chat_requests: {
                return NewListTypes.new_chat_requests;
            }
        }
        return null;
    }

    public static int getOrdinalFrom(String listName) {
        // Unknown names return 0, the same ordinal as new_visitors. For example, "new_matches"
        // gives 3 and "matches" gives 0.
        return NewListTypes.contains(listName) ? NewListTypes.valueOf(listName).ordinal() : 0;
    }
}
