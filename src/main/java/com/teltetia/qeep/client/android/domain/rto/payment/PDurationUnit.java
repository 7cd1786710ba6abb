/*
 * Four calendar units, from year down to day.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

public enum PDurationUnit {
    YEAR,
    MONTH,
    WEEK,
    DAY;
}
