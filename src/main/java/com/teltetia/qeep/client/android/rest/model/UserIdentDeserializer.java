/*
 * Gson deserializer that reads a bare JSON number or numeric string into a UserIdent. A
 * non-primitive element throws IllegalStateException, and a non-numeric value throws
 * NumberFormatException.
 */
package com.teltetia.qeep.client.android.rest.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UserIdentDeserializer implements JsonDeserializer<UserIdent> {
	@Override
	public UserIdent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
		return new UserIdent(json.getAsJsonPrimitive().getAsLong());
	}
}
