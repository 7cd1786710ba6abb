/*
 * Payment account data parsed by Gson and passed between Android components via Parceler. It holds
 * a credit balance, a payment id, the subscription membership and a map of advertising string
 * pairs. Its helpers reduce the membership and the map to two yes/no checks, and equals and
 * hashCode compare accounts by value.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class PaymentAccountRto {

    /**
     * String keys for advertising placements; none of them is read within this class.
     */
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_MY_FAVORITES = "list_my_favorites";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_VISITED_YOU = "list_visited_you";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_FAVORED_YOU = "list_favored_you";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_LIKED_YOU = "list_liked_you";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_MATCHES = "list_matches";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_CHAT_REQUESTS = "list_chat_requests";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_MATCH_STACK = "list_match_stack";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_NEARBY = "list_nearby";
    public static final String KEY_ADVERTISING_PROBABILITY_LIST_BLOCKED = "list_blocked";
    public static final String KEY_ADVERTISING_PROBABILITY_START_INTERSTITIAL = "start_interstitial";
    public static final String KEY_ADVERTISING_PROBABILITY_NAVIGATION_BANNER = "navigation_banner";
    public static final String KEY_ADVERTISING_PROBABILITY_TOP_BANNER_ACTIVITY = "top_banner_activity";
    public static final String KEY_ADVERTISING_PROBABILITY_TOP_BANNER_MESSAGES = "top_banner_messages";

    /**
     * The JSON key "subscription" fills membership, while credits uses its own field name.
     */
    @SerializedName("subscription") public Membership membership;
    @SerializedName("advertising") public Map<String, String> advertising;
    public int credits;
    @SerializedName("payment_uid") public String paymentUid;

    public int getCredits() {
        return credits;
    }

    public String getPaymentUid() {
        return paymentUid;
    }


    /**
     * False when membership is null; otherwise the answer comes from the membership's
     * isSubscription.
     */
    public boolean isQeepPlus() {
        return membership != null && membership.isSubscription();
    }

    /**
     * Only the map's presence counts, so an empty map still means enabled.
     */
    public boolean isAdvertisingEnabled() {
        return advertising != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentAccountRto that = (PaymentAccountRto) o;
        // The advertising test is null-or-equal, so two null maps match.
        return credits == that.credits && ((this.advertising == null && that.advertising == null) || (this.advertising != null && this.advertising.equals(that.advertising))) && Objects.equals(membership, that.membership) && Objects.equals(paymentUid, that.paymentUid);
    }

    @Override
    public int hashCode() {
        // advertising is left out of the hash. Accounts that differ only there share a hash, but
        // equals still tells them apart.
        return Objects.hash(membership, credits, paymentUid);
    }
}
