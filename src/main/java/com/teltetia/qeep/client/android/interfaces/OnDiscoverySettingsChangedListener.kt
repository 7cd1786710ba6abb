/*
 * Declares one callback, onDiscoverySettingsChanged, which takes no arguments and returns nothing.
 */
package com.teltetia.qeep.client.android.interfaces

interface OnDiscoverySettingsChangedListener {
    fun onDiscoverySettingsChanged()
}
