/*
 * Declares one callback, onGenderChanged, which takes no arguments and returns nothing.
 */
package com.teltetia.qeep.client.android.interfaces

interface OnGenderChangedListener {
    fun onGenderChanged()
}
