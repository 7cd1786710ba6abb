/*
 * Reads a contact status sent either as a bare string or wrapped in an object under
 * "contact_status". It returns null for JSON null, for arrays and for objects without that key.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

class ContactStatusDeserializer implements JsonDeserializer<ContactStatus> {

	@Override
	public ContactStatus deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
			throws JsonParseException {
		if (json instanceof JsonPrimitive) {
			return ContactStatus.valueByName(json.getAsString());
		} else if (json instanceof JsonObject) {
			final JsonObject o = (JsonObject) json;
			if (o.has("contact_status")) {
				// Recurses on the inner value, so {"contact_status":"X"} resolves the same as "X",
				// and nested wrappers unwrap one level per call.
				return deserialize(o.get("contact_status"), typeOfT, context);
			}
		}
		return null;
	}

}
