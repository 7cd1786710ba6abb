/*
 * Enumerates a profile's contact states and maps them to constants in two ways: from JSON names
 * through Gson's SerializedName, and from free text through valueByName.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import com.google.gson.annotations.SerializedName;

public enum ContactStatus {

    @SerializedName("REQUEST_REQUIRED") REQUEST_REQUIRED("REQUEST_REQUIRED"),
    @SerializedName("REVERSE_REQUEST")  REVERSE_REQUEST("REVERSE_REQUEST"),
    @SerializedName("PENDING_REQUEST")  PENDING_REQUEST("PENDING_REQUEST"),
    @SerializedName("MATCH")            MATCH("MATCH"),
    @SerializedName("DECLINED")         DECLINED("DECLINED"),
    @SerializedName("FORBIDDEN")        FORBIDDEN("FORBIDDEN");


    private final String status;

    ContactStatus(String status) {
        this.status = status;
    }

    /**
     * Matching ignores case, so "match" or "Match" yields MATCH. A null name or any string outside
     * the six names returns null rather than throwing as Enum.valueOf would.
     */
    public static ContactStatus valueByName(String name) {
        if (name == null) {
            return null;
        }
        else {
            // toUpperCase runs only after the null check above, which keeps it from being called
            // on null.
            switch(name.toUpperCase()) {
                case "REQUEST_REQUIRED" :  return REQUEST_REQUIRED;
                case "REVERSE_REQUEST" :  return REVERSE_REQUEST;
                case "PENDING_REQUEST" :  return PENDING_REQUEST;
                case "MATCH" :  return MATCH;
                case "DECLINED" :  return DECLINED;
                case "FORBIDDEN" : return FORBIDDEN;
            }
        }
        return null;
    }
}
