/*
 * Declares one callback, onLocationChanged, which takes no arguments and returns nothing.
 */
package com.teltetia.qeep.client.android.interfaces

interface OnLocationChangedListener {
    fun onLocationChanged()
}
