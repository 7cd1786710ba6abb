package com.teltetia.qeep.client.android.interfaces;

/**
 * Called with the new Qeep Plus state whenever that status changes.
 */
public interface QeepPlusStatusChangedListener {
    /**
     * @param qeepPlusActive true if the implementing {@link android.support.v4.app.FragmentActivity} should be informed
     *                      that the status of the Qeep Plus product changed
     */
    void onQeepPlusStatusChanged(final boolean qeepPlusActive);
}
