/*
 * Declares one callback, onProfileDisliked, which receives the affected profile's uid.
 */
package com.teltetia.qeep.client.android.interfaces

interface OnProfileDislikedListener {
    fun onProfileDisliked(uid: Long)
}
