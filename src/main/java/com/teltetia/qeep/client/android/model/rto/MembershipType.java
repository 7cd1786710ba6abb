/*
 * Three membership levels, marked for Parceler so a value can be put into a Parcel.
 */
package com.teltetia.qeep.client.android.model.rto;

import org.parceler.Parcel;

@Parcel
public enum MembershipType {
    qeep_free,
    qeep_plus,
    qeep_trial
}
