/*
 * Carries one list's counters: its name, its total and its number of new entries. Gson maps them
 * to JSON and Parceler carries them through Android parcels, while plain getters and setters
 * expose each field.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CounterV2Rto {

    @SerializedName("list_name")
    protected String listName;

    @SerializedName("total")
    protected int total;

    @SerializedName("total_new")
    protected int totalNew;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalNew() {
        return totalNew;
    }

    public void setTotalNew(int totalNew) {
        this.totalNew = totalNew;
    }

}
