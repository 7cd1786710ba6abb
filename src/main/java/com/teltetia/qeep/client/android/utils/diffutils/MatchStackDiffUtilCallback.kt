/*
 * Diffs an old and a new list of match-stack users for LUWListAdapter. Items are paired by
 * primaryKey and compared by equality. For a pair whose contents differ, a Bundle holds only the
 * changed fields under the keys below, and MatchStackAdapter reads those keys back to update the
 * card in place.
 */
package com.teltetia.qeep.client.android.utils.diffutils

import android.os.Bundle
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter

class MatchStackDiffUtilCallback(private val old: List<MatchStackUserRto>, private val new: List<MatchStackUserRto>) :
        LUWListAdapter.Callback<MatchStackUserRto>(old, new) {

    /**
     * MatchStackAdapter's payload branch has no else, so a key added here also needs a matching
     * branch there, or it is ignored.
     */
    companion object {
        const val KEY_SUPER_LIKE_STATE: String = "field-super-like-state"
        const val KEY_REVERTABLE: String = "field-revertable"
        const val KEY_PROFILE_IMAGE: String = "field-profile-image"
        const val KEY_USER_NAME: String = "field-user-name"
        const val KEY_USER_AGE: String = "field-user-age"
        const val KEY_PHOTO_COUNT: String = "field-photo-count"
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Same primaryKey means the same card even when its fields differ; only such pairs reach
        // areContentsTheSame.
        return old[oldItemPosition].primaryKey == new[newItemPosition].primaryKey
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on MatchStackUserRto's equals; a false result here leads to getChangePayload for
        // the pair.
        return old[oldItemPosition] == new[newItemPosition]
    }

    // Only the changed fields go into the payload, so the adapter can rebind partially
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val payloadBundle = Bundle()
        val newRto = new[newItemPosition]
        val oldRto = old[oldItemPosition]

        if (newRto.superLike != oldRto.superLike) payloadBundle.putBoolean(KEY_SUPER_LIKE_STATE, newRto.superLike)
        if (newRto.isRevertable != oldRto.isRevertable) payloadBundle.putBoolean(KEY_REVERTABLE, newRto.isRevertable)
        if (newRto.userRto.imageURL != oldRto.userRto.imageURL) payloadBundle.putString(KEY_PROFILE_IMAGE, newRto.userRto.imageURL)
        if (newRto.userRto.name != oldRto.userRto.name) payloadBundle.putString(KEY_USER_NAME, newRto.userRto.name)
        if (newRto.userRto.age != oldRto.userRto.age) payloadBundle.putInt(KEY_USER_AGE, newRto.userRto.age)
        if (newRto.photoCount != oldRto.photoCount) payloadBundle.putInt(KEY_PHOTO_COUNT, newRto.photoCount)

        // The Bundle is returned even when empty, so a change in a field not checked above is
        // never rebound by a partial update.
        return payloadBundle
    }
}
