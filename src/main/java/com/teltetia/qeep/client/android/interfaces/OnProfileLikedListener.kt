/*
 * Declares one callback, onProfileLiked, which receives the affected profile's uid.
 */
package com.teltetia.qeep.client.android.interfaces

interface OnProfileLikedListener {
    fun onProfileLiked(uid: Long)
}
