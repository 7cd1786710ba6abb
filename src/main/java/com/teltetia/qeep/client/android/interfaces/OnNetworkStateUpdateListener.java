package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by all {@link android.support.v4.app.FragmentActivity}s that support network state monitoring
 */
public interface OnNetworkStateUpdateListener {
    /**
     * Gets triggered when the network state changes
     *
     * @param networkAvailable true if a valid network connection is available
     */
    void onNetworkStateUpdate(final boolean networkAvailable);
}
