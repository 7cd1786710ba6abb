/*
 * Gives the shared base parser a new NearbyListUserRto to populate for each parsed entry.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;

public class NearbyListUserDeserializer extends AbsGenericUserRtoDeserializer<NearbyListUserRto> {
    @Override
    protected NearbyListUserRto initialize() {
        return new NearbyListUserRto();
    }
}
