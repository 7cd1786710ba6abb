/*
 * Parceler-annotated holder for a membership limit's counts and its unlimited flag.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import org.parceler.Parcel;

@Parcel
public class MembershipLimitRto {

    public int consumed;
    public int left;
    public boolean unlimited;
    public int quota;

}
