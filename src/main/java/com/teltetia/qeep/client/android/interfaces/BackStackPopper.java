package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that wants to pop its content from the stack
 * when the bottom navigation tab has been clicked
 */
public interface BackStackPopper {
}
