/*
 * Nearby list entry; its no-argument constructor, which the parcel reader calls, fixes listType to
 * nearby.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.Parcel;

@Parcel
public class NearbyListUserRto extends GenericListUserRto {

    public NearbyListUserRto() {
        super(ListType.nearby);
    }
}
