/*
 * Binds paged user records into grid cells: name and age, a new-user tag, an online marker,
 * preview lines, a photo count and a profile photo behind a shimmer effect. The item's locked,
 * recentlyActive, newUser and visited flags decide which of these pieces show, and locked is also
 * passed to PhotoUtils for both the URL and the image call. Each view is looked up by id and may
 * be absent, so every piece is null-checked before use. Tapping a cell passes its item to
 * OnProfileImageAction.
 */
package com.teltetia.qeep.client.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.App;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class GenericUserGridAdapter<T extends GenericUserRto> extends GenericUserPagedListAdapter<T> {

    protected GenericUserGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindGenericUserViewHolder(RecyclerView.ViewHolder viewHolder, int position, T item) {
        // The cast holds because GenericUserPagedListAdapter.onCreateViewHolder creates a
        // GenericUserGridViewHolder for every cell.
        GenericUserGridViewHolder holder = (GenericUserGridViewHolder) viewHolder;
        ShimmerFrameLayout shimmerView = holder.shimmerView;
        if (shimmerView != null) {
            // The shimmer starts at the beginning of every bind and is stopped only in the image
            // callback below.
            shimmerView.showShimmer(true);
        }
        // A null item is a paging placeholder for a row that is not loaded yet.
        if (item != null) {
            TextView photoCountView = holder.photoCountView;
            View photoCountContainer = holder.photoCountContainer;
            if (photoCountView != null) {
                photoCountView.setText(String.valueOf(item.photoCount));
            }
            if(photoCountContainer != null) {
                // With zero photos the whole count badge is hidden, not just the number.
                photoCountContainer.setVisibility(item.photoCount > 0 ? View.VISIBLE: View.GONE);
            }
            TextView name = holder.name;
            if (name != null) {
                name.setText(item.userRto.name);
                // INVISIBLE rather than GONE keeps the cell's layout the same for locked and
                // unlocked users.
                name.setVisibility(item.locked ? View.INVISIBLE : View.VISIBLE);
            }
            TextView age = holder.age;
            if (age != null) {
                age.setVisibility(item.locked ? View.INVISIBLE : View.VISIBLE);
                age.setText(age.getContext().getString(R.string.colon_and_value, item.userRto.age));
            }
            TextView tagView = holder.tagView;
            if (tagView != null) {
                // For example, a new user who was already visited shows the badge only while
                // locked; a visited, unlocked new user shows none.
                if (item.newUser && (item.locked || !item.visited)) {
                    tagView.setText(R.string.nearby_view_new_badge);
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setText(null);
                    tagView.setVisibility(View.GONE);
                }
            }
            View previewLinesTop = holder.previewLinesTop;
            if (previewLinesTop != null) {
                previewLinesTop.setVisibility(item.locked ? View.VISIBLE : View.GONE);
            }
            TextView onlineView = holder.onlineView;
            if (onlineView != null) {
                onlineView.setVisibility(item.recentlyActive ? View.VISIBLE : View.GONE);
            }
            View previewLinesBottom = holder.previewLinesBottom;
            if (previewLinesBottom != null) {
                // Bottom lines show only for locked users who are not recently active, so they
                // never appear together with the online marker.
                if (item.locked) {
                    if(!item.recentlyActive) {
                        previewLinesBottom.setVisibility(View.VISIBLE);
                    } else {
                        previewLinesBottom.setVisibility(View.GONE);
                    }
                } else {
                    previewLinesBottom.setVisibility(View.GONE);
                }
            }
            View lowerTextContainer = holder.lowerTextContainer;
            if(lowerTextContainer != null) {
                if(item.locked || item.recentlyActive) {
                    lowerTextContainer.setVisibility(View.VISIBLE);
                } else {
                    lowerTextContainer.setVisibility(View.GONE);
                }
            }
            PhotoSize.Size dynamicSize = PhotoSize.Size.SMALL;
            // Low memory mode swaps every cell to the THUMB size.
            if (App.LOW_MEMORY_MODE) {
                dynamicSize = PhotoSize.Size.THUMB;
            }
            String imageURL = PhotoUtils.getImageURL(item.userRto.imageURL, dynamicSize, item.locked);
            // The callback hides the shimmer once PhotoUtils invokes it; the locked flag goes to
            // this call as well as to the URL.
            PhotoUtils.setImage(holder.imageView.getContext(), imageURL, holder.imageView, R.drawable.bgr_round_placeholder, false, item.locked, e -> {
                if (shimmerView != null) {
                    shimmerView.hideShimmer();
                }
            });
            // The listener captures this bind's item, so it is replaced on every bind.
            holder.itemView.setOnClickListener(view -> OnProfileImageAction(item));
        } else {
            // Clears a listener left over from a recycled cell so a tap on a placeholder does
            // nothing.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_generic_user_grid_item;
    }

    public abstract void OnProfileImageAction(T genericUserRto);

    /**
     * Adds the grid-only views to the ones GenericUserViewHolder already looks up; any id missing
     * from the layout leaves its field null.
     */
    static class GenericUserGridViewHolder extends GenericUserViewHolder {

        protected View previewLinesTop;
        protected View previewLinesBottom;
        protected TextView onlineView;
        protected View lowerTextContainer;
        protected View photoCountContainer;
        protected TextView photoCountView;

        protected TextView tagView;
        protected TextView age;

        protected GenericUserGridViewHolder(View itemView) {
            super(itemView);
            age = itemView.findViewById(R.id.age);
            tagView = itemView.findViewById(R.id.tag_text_view);
            onlineView = itemView.findViewById(R.id.online_state_view);
            previewLinesTop = itemView.findViewById(R.id.lines_top);
            previewLinesBottom =itemView.findViewById(R.id.lines_bot);
            lowerTextContainer = itemView.findViewById(R.id.lower_text_container);
            photoCountContainer = itemView.findViewById(R.id.photo_count_container);
            photoCountView = itemView.findViewById(R.id.photo_count);


        }
    }
}
