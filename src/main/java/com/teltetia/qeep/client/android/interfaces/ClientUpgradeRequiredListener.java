package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by components that react when the server no longer supports the running client
 * version.
 */
public interface ClientUpgradeRequiredListener {
    /**
     * Gets called when the server informs the client that it does not support the current version anymore
     * and the user must consider an update.
     *
     * @param upgradeUri the uri the error sends the user to for the upgrade
     */
    void onClientUpgradeRequired(String upgradeUri);
}
