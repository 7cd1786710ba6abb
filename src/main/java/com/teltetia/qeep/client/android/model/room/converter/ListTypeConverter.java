/*
 * Room type converter that maps ListType to and from its constant name string, so renaming a
 * constant breaks reading stored rows.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.model.rto.ListType;

public class ListTypeConverter {
    @TypeConverter
    public String fromUser(ListType type) {
        return type == null ? null : type.name();
    }

    @TypeConverter
    public ListType toListType(String type) {
        return type == null ? null : ListType.valueOf(type);
    }
}
