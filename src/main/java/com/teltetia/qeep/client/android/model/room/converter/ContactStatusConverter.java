/*
 * Room type converter that stores ContactStatus as its constant name text; null maps to null both
 * ways.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;

public class ContactStatusConverter {
    @TypeConverter
    public String fromFrom(ContactStatus status) {
        return status == null ? null : status.name();
    }

    @TypeConverter
    public ContactStatus convertTo(String status) {
        // A stored name that matches no constant makes valueOf throw.
        return status == null ? null : ContactStatus.valueOf(status);
    }
}
