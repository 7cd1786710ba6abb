/*
 * Room converters that store NewListTypes values as their enum constant names and read them back.
 * Null passes through in both directions.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.view.enums.NewListTypes;

public class CounterListTypeConverter {

    @TypeConverter
    public String fromUser(NewListTypes type){
        if(type == null){
            return null;
        }
        return type.name();
    }

    @TypeConverter
    public NewListTypes toNewListType(String type){
        if(type == null){
            return null;
        }
        // A stored name that matches no current constant makes valueOf throw
        // IllegalArgumentException.
        return NewListTypes.valueOf(type);
    }
}
