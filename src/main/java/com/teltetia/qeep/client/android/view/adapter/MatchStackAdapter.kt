/*
 * Shows MatchStackUserRto entries as match-stack cards in a RecyclerView on top of LUWListAdapter.
 * The two-argument onBindViewHolder sets every view and click handler from the item at that
 * position in data. When MatchStackDiffUtilCallback produces Bundle payloads, the payload overload
 * updates only the views named by each bundle's keys. Clicks go to the single
 * MatchStackItemListener given to setItemListener.
 */
package com.teltetia.qeep.client.android.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.qeep.client.android.R
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto
import com.teltetia.qeep.client.android.utils.PhotoUtils
import com.teltetia.qeep.client.android.utils.diffutils.MatchStackDiffUtilCallback
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter
import com.facebook.drawee.view.SimpleDraweeView

class MatchStackAdapter : LUWListAdapter<MatchStackUserRto, MatchStackDiffUtilCallback, MatchStackAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called; the click lambdas use safe calls, so taps before
     * then do nothing.
     */
    private var cardListener: MatchStackItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.match_stack_card_v2, parent, false))
    }

    /**
     * Every payload bundle in the list is applied in order.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads the superclass handles the bind, which in RecyclerView's default goes
        // to the two-argument overload below.
        if (payloads.isNotEmpty()) {
            // Payloads that are not a Bundle are skipped. Several bundles are applied in list
            // order, so the latest value wins: a name of "A" in the first and "B" in the second
            // leaves "B" shown.
            for (payload in payloads) if (payload is Bundle) {
                for (key in payload.keySet()) {
                    when (key) {
                        // Exactly one of the two overlays is visible; this must stay in step with
                        // the same logic in the full bind.
                        MatchStackDiffUtilCallback.KEY_SUPER_LIKE_STATE -> {
                            if (payload.getBoolean(MatchStackDiffUtilCallback.KEY_SUPER_LIKE_STATE)) {
                                holder.superLikeOverlay.visibility = View.VISIBLE
                                holder.overlay.visibility = View.GONE
                            } else {
                                holder.superLikeOverlay.visibility = View.GONE
                                holder.overlay.visibility = View.VISIBLE
                            }
                        }
                        MatchStackDiffUtilCallback.KEY_REVERTABLE -> {
                            holder.btnRevert.isEnabled = payload.getBoolean(MatchStackDiffUtilCallback.KEY_REVERTABLE)
                            // Reads back the enabled state just set, so the icon always matches
                            // the payload value.
                            if (holder.btnRevert.isEnabled) {
                                holder.btnRevert.setImageResource(R.drawable.ic_match_stack_revert)
                            } else {
                                holder.btnRevert.setImageResource(R.drawable.ic_match_stack_revert_inactive)
                            }
                        }
                        // The as String casts assume the bundle holds a non-null string for these
                        // keys.
                        MatchStackDiffUtilCallback.KEY_PROFILE_IMAGE -> PhotoUtils.setImage(holder.itemView.context, payload.getString(MatchStackDiffUtilCallback.KEY_PROFILE_IMAGE) as String, holder.image)
                        MatchStackDiffUtilCallback.KEY_USER_NAME -> holder.name.text = payload.getString(MatchStackDiffUtilCallback.KEY_USER_NAME) as String
                        MatchStackDiffUtilCallback.KEY_USER_AGE -> holder.age.text = payload.getInt(MatchStackDiffUtilCallback.KEY_USER_AGE).toString()
                        MatchStackDiffUtilCallback.KEY_PHOTO_COUNT -> {
                            with(payload.getInt(MatchStackDiffUtilCallback.KEY_PHOTO_COUNT)) {
                                holder.photoCountView.text = this.toString()
                                // A count of 0 hides the container; 3 shows "3" with the container
                                // visible.
                                holder.photoCountContainer.visibility = if (this > 0) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // data is the list held by LUWListAdapter.
        val dataItem = data[position]

        holder.photoCountView.text = dataItem.photoCount.toString()
        holder.photoCountContainer.visibility = if(dataItem.photoCount > 0) View.VISIBLE else View.GONE
        holder.name.text = dataItem.userRto.name
        holder.age.text = dataItem.userRto.age.toString()
        PhotoUtils.setImage(holder.itemView.context, dataItem.userRto.imageURL, holder.image)
        // The lambdas capture dataItem and position at this bind, and the payload path leaves them
        // as they are, so clicks report the item and position from the last full bind.
        holder.itemView.setOnClickListener { cardListener?.onCardClicked(dataItem, position) }
        holder.btnSmile.setOnClickListener { cardListener?.onSmileClicked(dataItem, position) }
        holder.btnSuperLike.setOnClickListener { cardListener?.onSuperLikeClicked(dataItem, position) }
        holder.btnRevert.setOnClickListener { cardListener?.onRevertClicked(dataItem, position) }
        if (dataItem.superLike) {
            holder.superLikeOverlay.visibility = View.VISIBLE
            holder.overlay.visibility = View.GONE
        } else {
            holder.superLikeOverlay.visibility = View.GONE
            holder.overlay.visibility = View.VISIBLE
        }
        // Mirrors the KEY_REVERTABLE branch above; change both together.
        holder.btnRevert.isEnabled = dataItem.isRevertable
        if (dataItem.isRevertable) {
            holder.btnRevert.setImageResource(R.drawable.ic_match_stack_revert)
        } else {
            holder.btnRevert.setImageResource(R.drawable.ic_match_stack_revert_inactive)
        }
    }

    fun setItemListener(listener: MatchStackItemListener) {
        this.cardListener = listener
    }

    /**
     * Returns the adapter's own list rather than a copy made here.
     */
    fun getData(): List<MatchStackUserRto> = data

    /**
     * LUWListAdapter requests this callback to diff its current items against incoming ones.
     */
    override fun getDiffCallback(oldItems: MutableList<MatchStackUserRto>, newItems: MutableList<MatchStackUserRto>): MatchStackDiffUtilCallback {
        return MatchStackDiffUtilCallback(oldItems, newItems)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val overlay: View = view.findViewById(R.id.match_stack_item_overlay)
        val superLikeOverlay: View = view.findViewById(R.id.match_stack_item_super_like_overlay)
        val name: TextView = view.findViewById(R.id.match_stack_item_name)
        val age: TextView = view.findViewById(R.id.match_stack_item_age)
        val image: SimpleDraweeView = view.findViewById(R.id.match_stack_item_image)
        val infoIcon: ImageView = view.findViewById(R.id.match_stack_item_icon_info)
        val btnSmile: AppCompatImageButton = view.findViewById(R.id.match_stack_item_button_smile)
        val btnSuperLike: AppCompatImageButton = view.findViewById(R.id.match_stack_item_button_super_like)
        val btnRevert: AppCompatImageButton = view.findViewById(R.id.match_stack_item_button_revert)
        val photoCountView: TextView = view.findViewById(R.id.photo_count)
        val photoCountContainer: View = view.findViewById(R.id.photo_count_container)
    }
}
