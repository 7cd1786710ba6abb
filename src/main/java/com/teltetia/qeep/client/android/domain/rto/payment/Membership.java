/*
 * Membership type and expiry string read from the JSON keys type and expire; package-private
 * fields let the same-package parcel wrapper set them.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Membership {

    @SerializedName("type")
    MembershipType type;
    @SerializedName("expire")
    String expire;

    /**
     * True for qeep_plus or qeep_trial; a null type or any other constant gives false.
     */
    public boolean isSubscription() {
        return type == MembershipType.qeep_plus || type == MembershipType.qeep_trial;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Membership that = (Membership) o;
        return Objects.equals(expire, that.expire) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(expire, type);
    }

}
