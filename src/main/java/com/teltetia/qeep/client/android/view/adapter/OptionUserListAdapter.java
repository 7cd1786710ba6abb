package com.teltetia.qeep.client.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.utils.PhotoUtils;

/**
 * User list whose rows show the user's image and name with a primary button. Subclasses pick the
 * layout and view holder and may add a secondary action.
 */
public abstract class OptionUserListAdapter<T extends GenericUserRto> extends GenericUserPagedListAdapter<T> {

    protected OptionUserListAdapter(Context context) {
        super(context);
    }

    /**
     * @return the text of the primary button, or 0 to hide the button
     */
    protected int getPrimaryButtonTextRes() {
        return 0;
    }

    @Override
    protected void onBindGenericUserViewHolder(RecyclerView.ViewHolder viewHolder, int position, T item) {
        // Subclasses create OptionUserViewHolders in onCreateViewHolder.
        OptionUserViewHolder holder = (OptionUserViewHolder) viewHolder;
        if (holder.shimmerView != null) {
            holder.shimmerView.showShimmer(true);
        }
        if (item == null || item.userRto == null) {
            return;
        }
        if (holder.subtitle != null) {
            holder.subtitle.setText(item.userRto.name);
        }
        if (holder.btnPrimary != null) {
            int textRes = getPrimaryButtonTextRes();
            if (textRes != 0) {
                holder.btnPrimary.setText(textRes);
                holder.btnPrimary.setVisibility(View.VISIBLE);
            } else {
                holder.btnPrimary.setVisibility(View.GONE);
            }
        }
        String imageURL = PhotoUtils.getImageURL(item.userRto.imageURL, PhotoSize.Size.SMALL, item.locked);
        PhotoUtils.setImage(holder.itemView.getContext(), imageURL, holder.imageView, R.drawable.bgr_round_placeholder, true, item.locked, success -> {
            if (holder.shimmerView != null) {
                holder.shimmerView.hideShimmer();
            }
        });
    }

    public abstract void OnPrimaryButtonAction(T item);

    public abstract void OnSecondaryButtonAction(T item);

    public abstract void OnProfileImageAction(T item);

    /**
     * Looks the item up at click time, so a recycled holder acts on the row it currently shows.
     */
    class OptionUserViewHolder extends GenericUserViewHolder {
        protected TextView subtitle;
        protected TextView btnPrimary;

        /**
         * Runs the primary action of the row.
         */
        protected final View.OnClickListener onClickListener = v -> {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                OnPrimaryButtonAction(getItem(position));
            }
        };

        protected OptionUserViewHolder(View itemView) {
            super(itemView);
            subtitle = itemView.findViewById(R.id.user_option_view_subtitle);
            btnPrimary = itemView.findViewById(R.id.user_option_view_btn_primary);
            if (btnPrimary != null) {
                btnPrimary.setOnClickListener(onClickListener);
            }
            if (imageView != null) {
                imageView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        OnProfileImageAction(getItem(position));
                    }
                });
            }
        }
    }
}
