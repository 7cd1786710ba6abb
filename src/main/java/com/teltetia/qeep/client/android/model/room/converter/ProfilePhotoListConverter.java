/*
 * Room type converter that stores a list of ProfilePhotoRto as Gson JSON text and rebuilds an
 * ArrayList from that text.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ProfilePhotoListConverter {

    @TypeConverter
    @Nullable
    public String convertFrom(@Nullable ArrayList<ProfilePhotoRto> in) {
        // Null and empty lists both become a null column, so convertTo returns an empty list as
        // null, not as an empty list.
        if (in != null && !in.isEmpty()) {
            ArrayList<ProfilePhotoRto> out = new ArrayList<>(in);
            return new Gson().toJson(out, new TypeToken<ArrayList<ProfilePhotoRto>>() {
            }.getType());
        }
        return null;
    }

    @TypeConverter
    @Nullable
    public ArrayList<ProfilePhotoRto> convertTo(@Nullable String in) {
        return in == null ? null : new Gson().fromJson(in, new TypeToken<ArrayList<ProfilePhotoRto>>() {
        }.getType());
    }

}
