/*
 * Creates the VisitorsListUserRto that the common user-entry parser fills for each JSON entry.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;

public class VisitorsListUserDeserializer extends AbsGenericUserRtoDeserializer<VisitorsListUserRto> {
    @Override
    protected VisitorsListUserRto initialize() {
        return new VisitorsListUserRto();
    }
}
