/*
 * Visitors list entry; its no-argument constructor, which the parcel reader calls, sets listType
 * to visited_you.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.Parcel;

@Parcel
public class VisitorsListUserRto extends GenericListUserRto {

    public VisitorsListUserRto() {
        super(ListType.visited_you);
    }
}
