/*
 * Room type converter that serializes a PaymentAccountRto to JSON for storage and deserializes it
 * with Gson when read; null passes through in both directions.
 */
package com.teltetia.qeep.client.android.domain.room.converter.payment;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PaymentAccountConverter {

    @TypeConverter
    public String fromRto(PaymentAccountRto rto) {
        // Null is returned directly so nothing is serialized for an absent account.
        if (rto == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<PaymentAccountRto>(){}.getType();
            return gson.toJson(rto, type);
        }
    }

    @TypeConverter
    public PaymentAccountRto toRto(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // A new Gson and TypeToken are created per call; no instance is shared between calls.
            Type type = new TypeToken<PaymentAccountRto>(){}.getType();
            return gson.fromJson(data, type);
        }
    }
}
