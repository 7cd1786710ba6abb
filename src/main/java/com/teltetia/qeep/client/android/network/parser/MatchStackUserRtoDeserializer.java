/*
 * Hands a fresh MatchStackUserRto to the shared user-entry parser. The class is package-private,
 * so only this package can use it.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto;

class MatchStackUserRtoDeserializer extends AbsGenericUserRtoDeserializer<MatchStackUserRto> {
    @Override
    protected MatchStackUserRto initialize() {
        return new MatchStackUserRto();
    }
}
