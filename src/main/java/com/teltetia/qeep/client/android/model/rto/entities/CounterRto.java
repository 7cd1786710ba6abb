/*
 * Carries a count for one list type, filled by Gson from the JSON keys count and list_type and
 * moved through Parcels by Parceler.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import com.teltetia.qeep.client.android.view.enums.NewListTypes;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CounterRto {

    @SerializedName("count")
    public long count;
    @SerializedName("list_type")
    public NewListTypes listType;

    public long getCount() {
        return count;
    }
}
