/*
 * Builds one conversation entry from its user, last message, sort key and count of new messages.
 * The user and the message are parsed through the shared Gson context, and an entry that lacks
 * either of them becomes null instead of a partial object.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ConversationRtoDeserializer implements JsonDeserializer<ConversationRto> {
    @Override
    public ConversationRto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException when the entry is not a JSON object.
        JsonObject o = json.getAsJsonObject();

        GenericUserRto user = context.deserialize(o.get("user"), GenericUserRto.class);
        MessageRto lastMessage = context.deserialize(o.get("last_message"), MessageRto.class);
        // An absent sort_key stays null, while an absent total_new becomes 0.
        Long sortKey = o.has("sort_key") ? context.deserialize(o.get("sort_key"), Long.class) : null;
        long totalNew = o.has("total_new") ? context.deserialize(o.get("total_new"), Long.class) : 0;

        // Both optional values are read before this check, so a malformed one still throws even
        // for an entry with no user or message.
        if (user == null || lastMessage == null) {
            return null;
        }

        return new ConversationRto(user, lastMessage, sortKey, totalNew);
    }
}
