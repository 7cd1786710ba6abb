/*
 * Maps UserRegistrationRto to and from a JSON object with the string keys birthdate and
 * display_name. INSTANCE is wrapped with nullSafe, so a null registration becomes JSON null and
 * JSON null reads back as null without calling write or read. TYPE is the matching Type for Gson
 * registration.
 */
package com.teltetia.qeep.client.android.network.parser.typeadapter;

import com.teltetia.qeep.client.android.model.rto.UserRegistrationRto;
import com.teltetia.qeep.client.android.utils.Strings;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class UserRegistrationTypeAdapter extends TypeAdapter<UserRegistrationRto> {
    public static final Type TYPE = new TypeToken<UserRegistrationRto>() {}.getType();
    public static final TypeAdapter<UserRegistrationRto> INSTANCE = new UserRegistrationTypeAdapter().nullSafe();

    @Override
    public void write(JsonWriter out, UserRegistrationRto registration) throws IOException {
        out.beginObject();

        // Null or empty values are left out entirely, so an object with neither field serializes
        // as {}.
        if (!Strings.isNullOrEmpty(registration.getBirthdate())) out.name("birthdate").value(registration.getBirthdate());
        if (!Strings.isNullOrEmpty(registration.getDisplayName())) out.name("display_name").value(registration.getDisplayName());

        out.endObject();
    }

    @Override
    public UserRegistrationRto read(JsonReader in) throws IOException {
        UserRegistrationRto registration = new UserRegistrationRto();

        in.beginObject();

        while (in.hasNext()) {
            // Keys are matched exactly, and a repeated key overwrites the earlier value.
            String currentName = in.nextName();

            switch (currentName) {
                case "birthdate":
                    // nextString also accepts a JSON number and returns its text, but throws on a
                    // JSON null.
                    registration.setBirthdate(in.nextString());
                    break;
                case "display_name":
                    registration.setDisplayName(in.nextString());
                    break;
                default:
                    // skip unknown fields
                    in.skipValue();
            }
        }

        in.endObject();

        return registration;
    }
}
