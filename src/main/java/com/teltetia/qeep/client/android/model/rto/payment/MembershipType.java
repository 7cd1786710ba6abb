/*
 * Membership tiers, which Gson and Membership$$Parcelable both map by constant name.
 */
package com.teltetia.qeep.client.android.model.rto.payment;

/**
 * Enum für Mitgliedschaftstypen.
 */
public enum MembershipType {

    qeep_free,
    qeep_plus,
    qeep_trial

}
