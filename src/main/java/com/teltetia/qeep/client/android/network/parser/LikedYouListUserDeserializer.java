/*
 * Provides a new LikedYouListUserRto for each entry, which the shared base parser then fills in.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;

public class LikedYouListUserDeserializer extends AbsGenericUserRtoDeserializer<LikedYouListUserRto> {
    @Override
    protected LikedYouListUserRto initialize() {
        return new LikedYouListUserRto();
    }
}
