/*
 * Supplies a new FavoritesListUserRto per entry, so the common user-entry parser can populate its
 * fields.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;

public class FavoritesListUserDeserializer extends AbsGenericUserRtoDeserializer<FavoritesListUserRto> {
    @Override
    protected FavoritesListUserRto initialize() {
        return new FavoritesListUserRto();
    }
}
