/*
 * Sets the list type of a list entry to liked_you through the parent constructor.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.Parcel;

@Parcel
public class LikedYouListUserRto extends GenericListUserRto{

    public LikedYouListUserRto() {
        super(ListType.liked_you);
    }
}
