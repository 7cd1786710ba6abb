/*
 * Room type converter that serializes a UserRto to JSON text and parses it back with Gson;
 * MeRtoDao_Impl uses it for the userRto column in both directions.
 */
package com.teltetia.qeep.client.android.domain.room.converter.user;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserConverter {

    @TypeConverter
    public String fromUser(UserRto userRto) {
        // Null passes straight through, so a MeRto without a user stores SQL NULL in that column.
        if (userRto == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<UserRto>() {}.getType();
            return gson.toJson(userRto, type);
        }
    }

    @TypeConverter
    public UserRto toUserRto(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<UserRto>() {}.getType();
            return gson.fromJson(data, type);
        }
    }
}
