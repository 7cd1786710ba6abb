/*
 * Creates the empty FavoredYouListUserRto that the shared base parser fills in for each JSON
 * entry.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;

public class FavoredYouListUserDeserializer extends AbsGenericUserRtoDeserializer<FavoredYouListUserRto> {
    @Override
    protected FavoredYouListUserRto initialize() {
        return new FavoredYouListUserRto();
    }
}
