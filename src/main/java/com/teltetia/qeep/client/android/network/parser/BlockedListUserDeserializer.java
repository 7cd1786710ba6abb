/*
 * Supplies a fresh BlockedListUserRto for each entry, and the shared base parser fills in all its
 * fields.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;

public class BlockedListUserDeserializer extends AbsGenericUserRtoDeserializer<BlockedListUserRto> {
    @Override
    protected BlockedListUserRto initialize() {
        return new BlockedListUserRto();
    }
}
