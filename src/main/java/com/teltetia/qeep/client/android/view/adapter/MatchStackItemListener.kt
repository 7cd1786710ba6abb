/*
 * Receives card taps from MatchStackAdapter; each method gets the bound item and the position
 * captured at that card's last full bind.
 */
package com.teltetia.qeep.client.android.view.adapter

import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto

interface MatchStackItemListener {
    fun onSuperLikeClicked(item: MatchStackUserRto, position: Int)
    fun onSmileClicked(item: MatchStackUserRto, position: Int)
    fun onCardClicked(item: MatchStackUserRto, position: Int)
    fun onRevertClicked(item: MatchStackUserRto, position: Int)
}
