/*
 * Room type converter that writes a Gender as its constant name and reads that name back; null
 * stays null either way.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.user.Gender;

public class GenderConverter {
    @TypeConverter
    public String fromUser(Gender gender) {
        return gender == null ? null : gender.name();
    }

    @TypeConverter
    public Gender toGender(String gender) {
        return gender == null ? null : Gender.valueOf(gender);
    }

}
