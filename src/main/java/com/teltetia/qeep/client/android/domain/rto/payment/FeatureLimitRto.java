/*
 * Pairs a premium feature with two MembershipLimitRto values, filled from the JSON keys feature,
 * current and qeep_plus; all fields are public.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FeatureLimitRto implements Rto {

    @SerializedName("feature")
    public QeepPremiumFeature feature;
    @SerializedName("current")
    public MembershipLimitRto current;

    @SerializedName("qeep_plus")
    public MembershipLimitRto qeepPlus;

}
