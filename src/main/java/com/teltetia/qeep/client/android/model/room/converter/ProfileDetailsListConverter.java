/*
 * Room type converter that stores a list of ProfileFieldRto as Gson JSON text and parses it back
 * into an ArrayList.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ProfileDetailsListConverter {

    @TypeConverter
    @Nullable
    public String convertFrom(@Nullable ArrayList<ProfileFieldRto> in) {
        // An empty list is written as null, so it reads back as null rather than as an empty list.
        return (in == null || in.isEmpty()) ? null : new Gson().toJson(in, new TypeToken<ArrayList<ProfileFieldRto>>() {
        }.getType());
    }

    @TypeConverter
    @Nullable
    public ArrayList<ProfileFieldRto> convertTo(@Nullable String in) {
        return in == null ? null : new Gson().fromJson(in, new TypeToken<ArrayList<ProfileFieldRto>>() {
        }.getType());
    }
}
