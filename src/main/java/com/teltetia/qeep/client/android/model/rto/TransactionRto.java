/*
 * Describes one credit transaction: a text, a credit count, a date string and a timestamp. The
 * fields are private and have no setters, so their values come from Gson using the SerializedName
 * keys.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

public class TransactionRto implements Rto {

    // attributes
    @SerializedName("text")
    private String text;
    /**
     * Because a no-argument constructor is present, this default of 0 stays when the JSON has no
     * credits key.
     */
    @SerializedName("credits")
    private int credits = 0;
    @SerializedName("date")
    private String date;

    @SerializedName("timestamp")
    private long timestamp;

    public TransactionRto() {

    }

    public String getText() {
        return text;
    }

    public int getCredits() {
        return credits;
    }

    public String getDate() {
        return date;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
