/*
 * Two public fields preset to the field name decline_count and an increment of 1.
 */
package com.teltetia.qeep.client.android.model.rto;

public class DeclineCounterRto {

    public String field = "decline_count";
    public int increment = 1;
}
