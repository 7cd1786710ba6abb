package com.teltetia.qeep.client.android.interfaces;

/**
 * Marks all elements that can be represented by special qplus menu entries
 */
public interface QPlusMenuable {
}
