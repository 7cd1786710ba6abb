/*
 * Room type converter that stores a MeRto as JSON text and reads it back with Gson, mapping null
 * to null both ways.
 */
package com.teltetia.qeep.client.android.domain.room.converter.user;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MeRtoConverter {

    @TypeConverter
    public String fromMeRto(MeRto rto) {
        // A null MeRto gives a null column instead of the JSON text "null".
        if (rto == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<MeRto>() {}.getType();
            return gson.toJson(rto, type);
        }
    }

    @TypeConverter
    public MeRto toMeRto(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The TypeToken supplies MeRto as the concrete type for parsing.
            Type type = new TypeToken<MeRto>() {}.getType();
            return gson.fromJson(data, type);
        }
    }
}
