/*
 * Holds an optional integer range. The getters turn an unset bound into Integer.MIN_VALUE or
 * Integer.MAX_VALUE, so a missing limit leaves that side unbounded.
 */
package com.teltetia.qeep.client.android.model.rto;

import java.io.Serializable;

public class RangeRto implements Serializable {
    public Integer min;
    public Integer max;

    public int getMin() {
        return min != null ? min : Integer.MIN_VALUE;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max != null ? max : Integer.MAX_VALUE;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
