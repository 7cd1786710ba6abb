/*
 * Gives the shared user-entry parser a new ChatRequestListUserRto to fill, one instance per parsed
 * JSON entry.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;

public class ChatRequestListUserDeserializer extends AbsGenericUserRtoDeserializer<ChatRequestListUserRto> {
    @Override
    protected ChatRequestListUserRto initialize() {
        return new ChatRequestListUserRto();
    }
}
