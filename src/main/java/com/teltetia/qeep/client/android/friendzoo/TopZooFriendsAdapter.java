/*
 * Binds the hall-of-fame list: position 0 shows a fixed info text, and every later position shows
 * one ranked pet card with its rank, username, formatted price, current owner and profile image.
 * onCreateViewHolder picks the layout by view type and sizes the profile image from the list
 * width. onBindViewHolder then fills the holder from the dataset it shares with the fragment,
 * whose index 0 is a placeholder, so positions match ranks. Tapping a card either switches the
 * hosting activity to its own-owner option or opens a pet detail dialog.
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
import com.teltetia.qeep.client.android.rest.model.FriendZooTopInfoRto;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;
import com.teltetia.qeep.client.android.utils.Registry;

import java.text.NumberFormat;

/**
 * Adapter for showing the Top Friend Zoos (Zooo Fame)
 */
public class TopZooFriendsAdapter extends FriendZooAdapter<FriendZooTopInfoRto<FriendZooPetRto>> {

    private final static String TAG = "TopZooFriendsAdapter";

    private AppCompatActivity activity;

    private ProfileImageLoader profileImageLoader;

    /**
     * Keeps the dataset by reference in the inherited mDataSet, so list changes made by the
     * fragment appear after its notify calls; the click handler casts this activity to
     * FriendZooActivity.
     */
    public TopZooFriendsAdapter(AppCompatActivity activity, FriendZooTopInfoRto dataSet) {
        this.activity = activity;
        this.mDataSet = dataSet;
        this.profileImageLoader = new ProfileImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View teaser = null;
        switch (viewType) {
            case VIEW_TYPES.Header:
                teaser = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.friendzoo_card_info_text, viewGroup, false);

                break;
            case VIEW_TYPES.Normal:
                teaser = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friendzoo_card_long, viewGroup, false);
                break;
        }
        // card image size: a third of the list width minus the side margins
        int moreInfoSize = (viewGroup.getMeasuredWidth() / 3) - (activity.getResources().getDimensionPixelSize(R.dimen.friendzoo_my_zoo_card_text_margin_sides) * 2);

        // Example: a list 1080 px wide with a 16 px side margin gives 360 - 32 = 328 px, which
        // Normal holders use as the minimum width and height of the profile image.
        ViewHolder viewHolder = new ViewHolder(teaser, viewType, moreInfoSize);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Log.d(TAG, "Element " + position + " set.");
        // Index 0 is the placeholder the fragment inserts, so only the info text is set there; any
        // other position is a pet ranked by its position, e.g. position 3 gets the prefix "3.".
        if (position == 0) {
            viewHolder.setInfoText(activity.getString(R.string.friendzoo_hall_of_fame_info_text));
        } else {
            viewHolder.setTitleText(mDataSet.topFriends.get(position).user.username);
            viewHolder.setTitlePrefixText(position + ".");
            // The default locale's number format adds grouping, so a price of 12500 may show as
            // 12,500 or 12.500 depending on the device.
            viewHolder.setQPointText(activity.getString(R.string.friendzoo_prize_info,
                    NumberFormat.getInstance().format(mDataSet.topFriends.get(position).price)));
            viewHolder.setOwnerText(activity.getString(R.string.friendzoo_current_owner,
                    mDataSet.topFriends.get(position).currentOwner.username));
            // Both branches set visibility because holders are recycled and may still carry the
            // previous pet's state.
            if(!mDataSet.topFriends.get(position).currentOwnerIsQeepmaster()) {
                viewHolder.setOwnerEnabled(true);
            } else {
                viewHolder.setOwnerEnabled(false);
            }

            AppCompatImageView profileImageView = viewHolder.getProfileImageImageView();
            profileImageLoader.loadProfileImage(activity, profileImageView, mDataSet.topFriends.get(position).user.photoId);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header placeholder, so the number of pets is one less.
        return mDataSet.topFriends.size();
    }

    /**
     * Holds the views of one of two layouts; the other layout's fields stay null, which is why
     * most setters check before use.
     */
    private class ViewHolder extends FriendZooAdapter.ViewHolder {
        private TextView infoTextView;
        private TextView titleTextView;
        private TextView titlePrefixView;
        private TextView qPointTextView;
        private TextView ownerTextView;

        private AppCompatImageView profileImageImageView;

        public ViewHolder(View v, int viewType, int moreInfoSize) {
            super(v, viewType, moreInfoSize);

            switch (viewType) {
                case VIEW_TYPES.Header:
                    infoTextView = (TextView) v.findViewById(R.id.card_info_text);
                    break;
                case VIEW_TYPES.Normal:
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at click time, not at bind time, because notifyUpdatedPet in
                            // the fragment can move items; NO_POSITION means the item is being
                            // removed or layout is pending, so the click is dropped.
                            int adapterPosition = getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // A pet whose user ident matches the signed-in user's ident leads to
                            // the activity's own-owner option instead of the detail dialog.
                            if (mDataSet.topFriends.get(adapterPosition).user.uid.getIdent().equals(Registry.get().getOwnUserIdent().getIdent())) {
                                ((FriendZooActivity)activity).selectOptionMyOwner();
                            } else {
                                FriendZooPetRto petRto = mDataSet.topFriends.get(adapterPosition);
                                PetDetailDialogFragment detailDialogFragment = PetDetailDialogFragment.newInstance(petRto);
                                detailDialogFragment.show(activity.getSupportFragmentManager(), "pet_detail");
                            }
                        }
                    });
                    titleTextView = (TextView) v.findViewById(R.id.card_title);
                    titlePrefixView = (TextView) v.findViewById(R.id.card_title_prefix);
                    titlePrefixView.setVisibility(View.VISIBLE);
                    qPointTextView = (TextView) v.findViewById(R.id.card_qpoints);
                    ownerTextView = (TextView) v.findViewById(R.id.card_owner);

                    profileImageImageView = (AppCompatImageView) v.findViewById(R.id.card_profile_image);
                    profileImageImageView.setMinimumHeight(moreInfoSize);
                    profileImageImageView.setMinimumWidth(moreInfoSize);
                    break;
            }
        }
        @Override
        public AppCompatImageView getProfileImageImageView() {
            return profileImageImageView;
        }
        @Override
        public void setTitleText(String titleText) {
            // Checks the text, not the view, so it may only be called on Normal holders, as
            // onBindViewHolder does; a null text keeps the recycled holder's old title.
            if (titleText != null) {
                titleTextView.setText(titleText);
            }
        }
        public void setTitlePrefixText(String titlePrefixText) {
            if (titlePrefixView != null) {
                titlePrefixView.setText(titlePrefixText);
            }
        }
        public void setOwnerText(String ownerText) {
            if (ownerTextView != null) {
                ownerTextView.setText(ownerText);
            }
        }
        /**
         * Has no view check, so like setTitleText it is only for Normal holders.
         */
        public void setOwnerEnabled(boolean isOwned) {
            if (isOwned) {
                ownerTextView.setVisibility(View.VISIBLE);
            } else {
                ownerTextView.setVisibility(View.GONE);
            }
        }
        @Override
        public void setQPointText(String qPointText) {
            if (qPointText != null) {
                qPointTextView.setText(qPointText);
            }
        }
        @Override
        public void setInfoText(String text) {
            if (infoTextView != null) {
                infoTextView.setText(text);
            }
        }
    }
}
