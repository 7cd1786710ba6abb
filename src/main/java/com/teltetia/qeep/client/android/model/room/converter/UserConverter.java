/*
 * Room converters that store a UserRto as Gson JSON text and parse it back, with null kept as
 * null.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.model.rto.entities.user.UserRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserConverter {

    @TypeConverter
    public String fromUser(UserRto user){
        if(user == null){
            return null;
        }
        // A new Gson instance and type token are built on every call, and none are cached.
        Gson gson = new Gson();
        Type type = new TypeToken<UserRto>() {}.getType();
        return gson.toJson(user,type);
    }

    @TypeConverter
    public UserRto toUserRto(String user){
        if(user == null){
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<UserRto>() {}.getType();
        // Text that is not valid JSON for UserRto makes Gson throw instead of returning null.
        return gson.fromJson(user,type);
    }

}
