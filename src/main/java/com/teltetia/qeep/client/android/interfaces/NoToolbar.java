package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that don't has a toolbar.
 */
public interface NoToolbar {
}
