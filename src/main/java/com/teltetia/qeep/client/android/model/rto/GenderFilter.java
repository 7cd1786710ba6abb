/*
 * Three gender choices for filtering: male only, female only, or both.
 */
package com.teltetia.qeep.client.android.model.rto;

public enum GenderFilter {
    MALE,
    FEMALE,
    BOTH
}
