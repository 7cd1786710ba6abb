/*
 * Account balance and subscription state parsed by Gson, with membership coming from the JSON key
 * "subscription".
 */
package com.teltetia.qeep.client.android.model.rto.payment;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Getter;

@Parcel
public class PaymentAccountRto {

    @Getter
    int credits;

    @Getter
    @SerializedName("payment_uid")
    String paymentUid;

    @SerializedName("subscription")
    Membership membership;

    /**
     * False when no subscription object is present; otherwise true only for qeep_plus or
     * qeep_trial memberships.
     */
    public boolean isQeepPlus() {
        boolean result = false;

        if (membership != null) {
            result = membership.isSubscription();
        }

        return result;
    }
}
