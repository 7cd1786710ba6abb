/*
 * Gson deserializer that reads a bare JSON number or numeric string into a PhotoDataIdent. A
 * non-primitive element makes getAsJsonPrimitive throw IllegalStateException, and a non-numeric
 * value throws NumberFormatException.
 */
package com.teltetia.qeep.client.android.rest.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PhotoDataIdentDeserializer implements JsonDeserializer<PhotoDataIdent> {
	@Override
	public PhotoDataIdent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
		return new PhotoDataIdent(json.getAsJsonPrimitive().getAsInt());
	}
}
