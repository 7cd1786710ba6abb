/*
 * Turns a string map into JSON text for a Room column and back, using Gson. A TypeToken gives Gson
 * the full generic type Map<String, String>, which a plain Map.class would not carry.
 */
package com.teltetia.qeep.client.android.domain.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Room converter that stores a string map as Gson JSON text. A null value round-trips as null.
 */
public class MapConverter {

    @TypeConverter
    public String fromRto(Map<String, String> map) {
        if (map == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // An empty map is stored as {} and not as null, so Room keeps empty and null apart.
            return gson.toJson(map, type);
        }
    }

    @TypeConverter
    public Map<String, String> toRto(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Malformed text makes Gson throw instead of returning null.
            return gson.fromJson(data, type);
        }
    }
}
