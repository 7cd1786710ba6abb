/*
 * Room type converter that stores a Membership as JSON text and parses it back with Gson; a null
 * value or null column maps straight to null.
 */
package com.teltetia.qeep.client.android.domain.room.converter.payment;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.payment.Membership;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MembershipConverter {

    @TypeConverter
    public String fromRto(Membership rto) {
        // Short-circuits null so the column holds SQL NULL instead of serialized text.
        if (rto == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Membership>() {
            }.getType();
            return gson.toJson(rto, type);
        }
    }

    @TypeConverter
    public Membership toRto(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Membership>() {
            }.getType();
            // Malformed stored text makes Gson throw JsonSyntaxException here.
            return gson.fromJson(data, type);
        }
    }
}
