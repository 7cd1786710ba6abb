package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that will be added to a {@link HomeActivity} back stack.
 */
public interface BackStackEntry {
}
