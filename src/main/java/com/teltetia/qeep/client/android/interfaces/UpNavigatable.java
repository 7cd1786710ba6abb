package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link android.app.Fragment} that should show an up navigation symbol in the action bar when it's active
 */
public interface UpNavigatable {
}
