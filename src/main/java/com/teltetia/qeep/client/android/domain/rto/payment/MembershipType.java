/*
 * Fixed set of membership kinds: free, plus and trial.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

public enum MembershipType {
    qeep_free,
    qeep_plus,
    qeep_trial
}
