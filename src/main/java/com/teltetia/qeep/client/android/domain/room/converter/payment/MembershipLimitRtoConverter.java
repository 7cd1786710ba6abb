/*
 * Room type converter that keeps a MembershipLimitRto in a single text column as JSON, written and
 * read with Gson, with null passed through unchanged.
 */
package com.teltetia.qeep.client.android.domain.room.converter.payment;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.payment.MembershipLimitRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MembershipLimitRtoConverter {

    @TypeConverter
    public String from(MembershipLimitRto rto) {
        // A null object is stored as a null column, and a null column reads back as null.
        if (rto == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<MembershipLimitRto>() {}.getType();
            return gson.toJson(rto, type);
        }
    }

    @TypeConverter
    public MembershipLimitRto to(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The TypeToken tells Gson which class to instantiate while parsing.
            Type type = new TypeToken<MembershipLimitRto>() {}.getType();
            return gson.fromJson(data, type);
        }
    }
}
