package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that wants to have a dropdown title.
 */
public interface DropDownTitle {
}
