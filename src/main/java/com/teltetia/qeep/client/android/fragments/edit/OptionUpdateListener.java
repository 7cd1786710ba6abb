/*
 * Callback receiving an option key with its new string value.
 */
package com.teltetia.qeep.client.android.fragments.edit;

public interface OptionUpdateListener {
    void onOptionUpdated(final String key, final String value);
}
