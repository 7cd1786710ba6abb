package com.teltetia.qeep.client.android.lib.network;

/**
 * Callback invoked when a property was refreshed.
 */
interface OnPropertyRefreshedCallback {
    void onPropertyRefreshed();
}
