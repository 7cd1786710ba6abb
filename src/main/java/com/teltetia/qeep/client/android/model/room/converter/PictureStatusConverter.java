/*
 * Room type converter that maps PictureStatus to its constant name for storage and back through
 * valueOf; null maps to null.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.profile.PictureStatus;

public class PictureStatusConverter {
    @TypeConverter
    public String from(PictureStatus in) {
        return in == null ? null : in.name();
    }

    @TypeConverter
    public PictureStatus to(String in) {
        return in == null ? null : PictureStatus.valueOf(in);
    }
}
