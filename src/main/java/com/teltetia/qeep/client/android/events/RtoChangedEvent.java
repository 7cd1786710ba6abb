/*
 * Immutable wrapper around any Parcelable; readers must cast the result of getParcelable to the
 * type they expect.
 */
package com.teltetia.qeep.client.android.events;

import android.os.Parcelable;

public class RtoChangedEvent {
    private final Parcelable parcelable;

    public RtoChangedEvent(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }
}
