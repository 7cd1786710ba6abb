/*
 * Room type converter that stores a FeatureLimitRto as a JSON string column and rebuilds it with
 * Gson when read; null passes through unchanged in both directions.
 */
package com.teltetia.qeep.client.android.domain.room.converter.payment;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FeatureLimitRtoConverter {

    @TypeConverter
    public String from(FeatureLimitRto featureLimitRto) {
        // Null maps to a null column rather than the JSON text "null".
        if (featureLimitRto == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The TypeToken gives Gson the exact target type; a fresh Gson is built on every call.
            Type type = new TypeToken<FeatureLimitRto>() {}.getType();
            return gson.toJson(featureLimitRto, type);
        }
    }

    @TypeConverter
    public FeatureLimitRto to(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<FeatureLimitRto>() {}.getType();
            return gson.fromJson(data, type);
        }
    }
}
