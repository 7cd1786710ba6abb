/*
 * Gson adapter that writes an org.json JSONObject by inserting its toString() output into the JSON
 * stream as raw JSON. Reading is not supported and always throws.
 */
package com.teltetia.qeep.client.android.network.parser.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonObjectTypeAdapter extends TypeAdapter<JSONObject> {

    public static final Type TYPE = new TypeToken<JSONObject>() {}.getType();
    /**
     * nullSafe() wraps the adapter so that a null JSONObject is written as JSON null and never
     * reaches write().
     */
    public static final TypeAdapter<JSONObject> INSTANCE = new JsonObjectTypeAdapter().nullSafe();

    @Override
    public void write(final JsonWriter out, final JSONObject value) throws IOException {
        out.jsonValue(value.toString());
    }

    @Override
    public JSONObject read(final JsonReader in) throws IOException {
        throw new UnsupportedOperationException("This type adapter supports only write operations");
    }

}
