/*
 * Declares one callback, onLocationNameChanged, which takes no arguments and returns nothing.
 */
package com.teltetia.qeep.client.android.interfaces

interface OnLocationNameChangedListener {
    fun onLocationNameChanged()
}
