/*
 * Callback through which a pet's new state, one of five Status values, is reported together with
 * the pet.
 */
package com.teltetia.qeep.client.android.friendzoo;

import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;

public interface PetStatusListener {

    enum Status {
        Bought, PutOnSale, ReturnedToWild, Protected, BoughtFromOther
    }

    void notifyUpdatedPet(final Status status, FriendZooPetRto friendZooPetRto);
}
