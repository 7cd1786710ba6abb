package com.teltetia.qeep.client.android.rest.model;

import java.io.Serializable;

/**
 * Bounds are boxed; either end may be null when unset.
 */
public class RangeRto implements Serializable {
    public Integer min;
    public Integer max;
}
