/*
 * Room type converter that serializes a ProductWrapper to a JSON string with Gson and parses it
 * back, creating a new Gson for each call; null passes through unchanged.
 */
package com.teltetia.qeep.client.android.model.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ProductWrapperConverter {

    @TypeConverter
    public String fromRto(ProductWrapper map) {
        return map == null ? null : new Gson().toJson(map, new TypeToken<ProductWrapper>() {
        }.getType());
    }

    @TypeConverter
    public ProductWrapper toMap(String rtoString) {
        return rtoString == null ? null : new Gson().fromJson(rtoString, new TypeToken<ProductWrapper>() {
        }.getType());
    }


}
