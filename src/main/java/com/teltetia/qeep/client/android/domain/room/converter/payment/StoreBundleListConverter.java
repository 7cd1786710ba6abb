/*
 * Room type converter that stores a whole list of StoreBundleRto as one JSON array string and
 * rebuilds the list with Gson; null passes through.
 */
package com.teltetia.qeep.client.android.domain.room.converter.payment;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StoreBundleListConverter {

    @TypeConverter
    public String fromRto(List<StoreBundleRto> rto) {
        if (rto == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The parameterized TypeToken keeps the element type, which erasure would otherwise
            // lose, so Gson builds StoreBundleRto elements rather than generic maps.
            Type type = new TypeToken<List<StoreBundleRto>>() {}.getType();
            return gson.toJson(rto, type);
        }
    }

    @TypeConverter
    public List<StoreBundleRto> toMap(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<StoreBundleRto>>() {}.getType();
            return gson.fromJson(data, type);
        }
    }
}
