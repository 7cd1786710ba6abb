/*
 * Units a SubscriptionPeriod can be expressed in, from largest to smallest.
 */
package com.teltetia.qeep.client.android.utils;

public enum PDurationUnit {
    YEAR, MONTH, WEEK, DAY;
}
