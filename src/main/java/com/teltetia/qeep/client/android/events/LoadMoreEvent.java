/*
 * Immutable holder of one list type string, stored as given without checks.
 */
package com.teltetia.qeep.client.android.events;

public class LoadMoreEvent {
    private final String listType;

    public LoadMoreEvent(final String listType) {
        this.listType = listType;
    }

    public String getListType() {
        return listType;
    }
}
