/*
 * Blocked-list entry type whose no-argument constructor presets listType to ListType.blocked for
 * new instances.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.Parcel;

@Parcel
public class BlockedListUserRto extends GenericListUserRto {
    public BlockedListUserRto() {
        super(ListType.blocked);
    }
}
