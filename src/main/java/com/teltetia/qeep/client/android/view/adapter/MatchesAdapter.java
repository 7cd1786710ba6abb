/*
 * Pages of matches come in through PagedListAdapter, which diffs them by primaryKey and equals.
 * getItemViewType picks the layout for each position, and onBindViewHolder fills the holder from
 * the item, using the badge for the count element and the visited marker for matches.
 */
package com.teltetia.qeep.client.android.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.interfaces.OnItemClickListener;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Horizontal row of new matches. The element keyed by
 * {@link MatchesListUserRto#KEY_TOTAL_COUNT_FAKE_ELEMENT_UID} shows the number of users who liked
 * the current user, which it carries in the user's age field.
 */
public class MatchesAdapter extends PagedListAdapter<MatchesListUserRto, MatchesAdapter.MatchViewHolder> {

    /**
     * The view types pick which layout onCreateViewHolder inflates.
     */
    private static final int VIEW_TYPE_MATCH = 0;
    private static final int VIEW_TYPE_TOTAL_COUNT = 1;

    private final OnItemClickListener<MatchesListUserRto> mListener;

    public MatchesAdapter(OnItemClickListener<MatchesListUserRto> listener) {
        super(new DiffUtil.ItemCallback<MatchesListUserRto>() {
            @Override
            public boolean areItemsTheSame(MatchesListUserRto oldItem, MatchesListUserRto newItem) {
                // Items are the same entry when their primary keys match; areContentsTheSame then
                // uses equals to decide whether the row must be bound again.
                return oldItem.primaryKey.equals(newItem.primaryKey);
            }

            @Override
            public boolean areContentsTheSame(MatchesListUserRto oldItem, MatchesListUserRto newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.mListener = listener;
    }

    private static boolean isTotalCountElement(MatchesListUserRto item) {
        // Compares the constant's string form with the primary key; a null item, a page not loaded
        // yet, counts as an ordinary match.
        return item != null && MatchesListUserRto.KEY_TOTAL_COUNT_FAKE_ELEMENT_UID.toString().equals(item.primaryKey);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions whose page is not loaded get the match layout.
        return isTotalCountElement(getItem(position)) ? VIEW_TYPE_TOTAL_COUNT : VIEW_TYPE_MATCH;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(viewType == VIEW_TYPE_TOTAL_COUNT ? R.layout.view_conversations_matches_total_count_item : R.layout.view_conversations_matches_item, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MatchViewHolder holder, final int position) {
        // The item is null while its page is not loaded yet.
        final MatchesListUserRto item = getItem(position);
        if (item == null || item.userRto == null) {
            // A recycled holder keeps its old views, so the title and click listener are cleared
            // to drop the previous user's name and click target.
            holder.title.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }

        // The listener receives the item bound here along with the image view of this row.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClicked(item, holder.profileImage);
            }
        });

        // The locked flag is passed both to the URL choice and to setImage.
        PhotoUtils.setImage(holder.itemView.getContext(), PhotoUtils.getImageURL(item.userRto.imageURL, PhotoSize.Size.THUMB, item.locked),
                holder.profileImage, R.drawable.bgr_round_placeholder, true, item.locked);

        if (isTotalCountElement(item)) {
            holder.title.setText(R.string.liked_you);
            // findViewById returns null when the inflated layout has no view with that id, so the
            // badge and visited circle are only used where they exist.
            if (holder.badge != null) {
                holder.badge.setText(String.valueOf(item.userRto.age));
            }
        } else {
            holder.title.setText(item.userRto.name);
        }
        if (holder.visitedCircle != null) {
            // Marks matches whose profile was not visited yet.
            holder.visitedCircle.setVisibility(item.visited ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Looks up its views once per inflated layout so that binding does not search the view tree
     * again.
     */
    static class MatchViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView profileImage;
        TextView title;
        TextView badge;
        View visitedCircle;

        MatchViewHolder(View v) {
            super(v);
            profileImage = v.findViewById(R.id.profile_image);
            title = v.findViewById(R.id.title);
            badge = v.findViewById(R.id.badge);
            visitedCircle = v.findViewById(R.id.visited_circle);
        }
    }
}
