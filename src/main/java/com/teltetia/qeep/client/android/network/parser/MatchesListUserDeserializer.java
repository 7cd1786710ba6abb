/*
 * Supplies an empty MatchesListUserRto per entry, and the common base parser sets every field.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;

public class MatchesListUserDeserializer extends AbsGenericUserRtoDeserializer<MatchesListUserRto> {
    @Override
    protected MatchesListUserRto initialize() {
        return new MatchesListUserRto();
    }
}
