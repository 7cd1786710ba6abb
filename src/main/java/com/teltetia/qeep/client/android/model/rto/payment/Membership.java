/*
 * Subscription status that Gson parses from the keys "type" and "expire"; Membership$$Parcelable,
 * in the same package, reads and writes the fields directly.
 */
package com.teltetia.qeep.client.android.model.rto.payment;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Membership {

    @SerializedName("type")
    MembershipType type;

    @SerializedName("expire")
    String expire;

    /**
     * True only for qeep_plus or qeep_trial; a null type or qeep_free gives false.
     */
    public boolean isSubscription() {
        boolean result = false;

        if (type != null) {
            result = type.equals(MembershipType.qeep_plus) || type.equals(MembershipType.qeep_trial);
        }

        return result;
    }
}
