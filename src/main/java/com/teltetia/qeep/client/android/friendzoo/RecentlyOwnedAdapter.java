/*
 * Fills a RecyclerView with friend-zoo pets, showing row 0 as an info-text header and every later
 * row as a card with the pet's user name, price, current owner and profile picture.
 * getItemViewType picks the row kind from the position alone, onCreateViewHolder inflates the
 * matching layout and builds a ViewHolder that looks up only that layout's views, and
 * onBindViewHolder fills them from the shared list. Tapping a card opens a detail dialog for the
 * pet at that row. The adapter reads the list it was given directly, so that list's size and order
 * decide what is shown.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.ListResultRto;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;

import java.text.NumberFormat;

public class RecentlyOwnedAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RecentlyOwnedAdapter";
    private AppCompatActivity activity;
    /**
     * Held as passed in; row positions index straight into its data list, the header row at
     * position 0 included.
     */
    private ListResultRto<FriendZooPetRto> mDataSet;
    /**
     * One loader is shared by every card row.
     */
    private ProfileImageLoader profileImageLoader;

    public RecentlyOwnedAdapter(AppCompatActivity activity, ListResultRto<FriendZooPetRto> dataSet) {
        this.activity = activity;
        mDataSet = dataSet;

        profileImageLoader = new ProfileImageLoader();
    }

    /**
     * Values returned by getItemViewType and switched on when inflating layouts and building
     * holders.
     */
    public class VIEW_TYPES {
        public static final int Header = 1;
        public static final int Normal = 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        switch (viewType) {
            case VIEW_TYPES.Header:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.friendzoo_card_info_text, viewGroup, false);
                break;

            case VIEW_TYPES.Normal:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.friendzoo_card_long, viewGroup, false);
                break;
        }

        // Sizes the profile picture to a third of the list width minus both side margins, e.g. a
        // 900 px wide list with 12 px margins gives 900 / 3 - 24 = 276 px.
        int wantedImageSize = viewGroup.getMeasuredWidth() / 3 -
                activity.getResources().getDimensionPixelSize(R.dimen.friendzoo_my_zoo_card_text_margin_sides) * 2;

        ViewHolder vh = new ViewHolder(v, viewType, wantedImageSize);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        Log.d(TAG, "Element " + position + " set.");
        // Row 0 always gets the header text, so the pet at index 0 is never bound to a card; rows
        // 1 and up use the pet at the same index.
        if (position == 0) {
            ((ViewHolder) viewHolder).setInfoText(activity.getString(R.string.friendzoo_recently_owned_info_text));
        } else {
            ((ViewHolder) viewHolder).setTitleText(mDataSet.data.get(position).user.username);
            ((ViewHolder) viewHolder).setQPointText(activity.getString(R.string.friendzoo_prize_info,
                    NumberFormat.getInstance().format(mDataSet.data.get(position).price)));
            ((ViewHolder) viewHolder).setOwnerText(activity.getString(R.string.friendzoo_current_owner, mDataSet.data.get(position).currentOwner.username));
            // The image view comes from the holder, so it is null only if a header holder were
            // bound here, which getItemViewType rules out for positions above 0.
            profileImageLoader.loadProfileImage(activity, ((ViewHolder) viewHolder).getProfileImageImageView(), mDataSet.data.get(position).user.photoId);
        }
    }

    @Override
    public int getItemCount() {
        // The header counts as one of these rows, so a one-item list shows only the header and an
        // empty list shows nothing.
        return mDataSet.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((position == 0) ? VIEW_TYPES.Header : VIEW_TYPES.Normal);
    }

    /**
     * Holds one row's views; only the fields for its view type are set and the rest stay null.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView qPointTextView;
        private TextView infoTextView;
        private TextView ownerTextView;
        private AppCompatImageView profileImageImageView;
        View view;

        public ViewHolder(View v, int viewType, int wantedImageSize) {
            super(v);
            view = v;
            switch (viewType) {
                case VIEW_TYPES.Header:
                    infoTextView = (TextView) v.findViewById(R.id.card_info_text);
                    break;

                case VIEW_TYPES.Normal:
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NO_POSITION comes back when the holder no longer maps to an item,
                            // such as during a pending update; returning avoids indexing the list
                            // with -1.
                            int adapterPosition = getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Uses the live adapter position rather than the bound one, so the
                            // dialog shows the pet currently in this row.
                            FriendZooPetRto petRto = mDataSet.data.get(adapterPosition);

                            PetDetailDialogFragment detailDialogFragment = PetDetailDialogFragment.newInstance(petRto);
                            detailDialogFragment.show(activity.getSupportFragmentManager(), "pet_detail");
                        }
                    });

                    titleTextView = (TextView) v.findViewById(R.id.card_title);
                    qPointTextView = (TextView) v.findViewById(R.id.card_qpoints);
                    ownerTextView = (TextView) v.findViewById(R.id.card_owner);
                    profileImageImageView = (AppCompatImageView) v.findViewById(R.id.card_profile_image);
                    // Keeps the picture at least the size worked out in onCreateViewHolder.
                    profileImageImageView.setMinimumHeight(wantedImageSize);
                    profileImageImageView.setMinimumWidth(wantedImageSize);
                    break;
            }
        }

        public AppCompatImageView getProfileImageImageView() {
            return profileImageImageView;
        }

        /**
         * The null checks let every setter be called on either holder kind: on a header holder the
         * card setters do nothing, and on a card holder setInfoText does nothing.
         */
        public void setTitleText(String title) {
            if (titleTextView != null)
                titleTextView.setText(title);
        }

        public void setInfoText(String infoText) {
            if (infoTextView != null)
                infoTextView.setText(infoText);
        }

        public void setOwnerText(String ownerText) {
            if (ownerTextView != null)
                ownerTextView.setText(ownerText);
        }

        public void setQPointText(String qpointText) {
            if (qPointTextView != null)
                qPointTextView.setText(qpointText);
        }
    }
}
