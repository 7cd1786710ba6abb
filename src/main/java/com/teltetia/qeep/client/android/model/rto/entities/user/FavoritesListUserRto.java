/*
 * Sets the list type of a list entry to my_favorites through the parent constructor.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.Parcel;

@Parcel
public class FavoritesListUserRto extends GenericListUserRto{

    public FavoritesListUserRto() {
        super(ListType.my_favorites);
    }
}
