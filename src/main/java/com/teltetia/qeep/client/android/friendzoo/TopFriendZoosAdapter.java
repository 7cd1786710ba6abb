/*
 * Feeds a RecyclerView with a ranked list of friend zoos. The first row is an info card built from
 * counts in the data set, and each later row shows one zoo owner's rank, name, value and profile
 * image. The data object is the one the fragment holds and refreshes, and its list keeps a
 * placeholder at index 0, so list positions map directly to rows. onCreateViewHolder inflates one
 * of two layouts by view type and sizes the image from the parent width. The ViewHolder wires the
 * views and the click that opens an owner's zoo, and onBindViewHolder fills them.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.model.FriendZooInfoRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooTopInfoRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;

import java.text.NumberFormat;

public class TopFriendZoosAdapter extends FriendZooAdapter<FriendZooTopInfoRto<FriendZooInfoRto>>{

    private final static String TAG = "TopFriendZoosAdapter";

    private AppCompatActivity activity;
    private ProfileImageLoader profileImageLoader;
    /**
     * Identity supplied by the fragment, compared with each row owner's uid while binding.
     */
    private final UserIdent userIdent;

    /**
     * The raw-typed dataSet becomes the inherited mDataSet. Its topFriends list must hold a
     * placeholder at index 0, because position 0 is bound as the header and never read from the
     * list.
     */
    public TopFriendZoosAdapter(AppCompatActivity context, FriendZooTopInfoRto dataSet, UserIdent userIdent){
        this.activity = context;
        this.mDataSet = dataSet;
        profileImageLoader = new ProfileImageLoader();
        this.userIdent = userIdent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder vh = null;
        View v = null;

        // 1: info text card, 2: long card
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

        // Image side length is a third of the parent's measured width minus the side margin taken
        // twice. For example, a width of 1080 and a margin of 24 give 360 - 48 = 312 pixels.
        int height = viewGroup.getMeasuredWidth() / 3 - activity.getResources().getDimensionPixelSize(R.dimen.friendzoo_my_zoo_card_text_margin_sides) * 2;

        vh = new ViewHolder(v, viewType, height);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Log.d(TAG, "Element " + position + " set.");

        // Row 0 is the info card. Its text joins two optional parts, each skipped when its data is
        // absent, so the text can end up empty.
        if(position == 0){
            String infoText = "";

            // The count is formatted with the default locale's grouping, so 1500 becomes 1,500 in
            // English.
            if(mDataSet.moreValueableThenCount != 0)
                infoText = activity.getString(R.string.friendzoo_top_zoo_friends_info_text1, NumberFormat.getInstance().format(mDataSet.moreValueableThenCount));

            if(mDataSet.nextMoreValueableFriend != null){
                // The space is added only when the first part was written, so the second part
                // never starts with a stray space.
                if(!infoText.equals("")){
                    infoText = infoText + " ";
                }

                infoText = infoText + activity.getString(R.string.friendzoo_top_zoo_friends_info_text2, NumberFormat.getInstance().format(mDataSet.diffToNextFriend),
                        mDataSet.nextMoreValueableFriend.owner.username);
            }

            ((ViewHolder) viewHolder).setInfoText(infoText);
        }else {

            ((ViewHolder) viewHolder).setTitleText(mDataSet.topFriends.get(position).owner.username);
            ((ViewHolder) viewHolder).setTitlePrefixText(position + ".");
            ((ViewHolder) viewHolder).setValueText(activity.getString(R.string.friendzoo_my_zoo_info_text, NumberFormat.getInstance().format(mDataSet.topFriends.get(position).value)));

            // Rows from 1 up read topFriends at the same index, which lines up because index 0
            // holds the placeholder, and the rank shown is the position itself, for example "3.".
            // The image comes from the owner's photoId through ProfileImageLoader.
            AppCompatImageView profileImage = ((ViewHolder) viewHolder).getProfileImageImageView();
            profileImageLoader.loadProfileImage(activity, profileImage, mDataSet.topFriends.get(position).owner.photoId);

            if(mDataSet.topFriends.get(position).owner.uid.equals(userIdent)){
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder, so a list with 10 owners shows 11 rows, the first
        // being the info card.
        return mDataSet.topFriends.size();
    }

    /**
     * Holds either the info view or the ranked-row views, depending on viewType. The fields of the
     * other type stay null, which is why most setters check them before use.
     */
    private class ViewHolder extends FriendZooAdapter.ViewHolder{

        private TextView infoTextView;
        private TextView titleTextView;
        private TextView titlePrefixView;
        private TextView valueTextView;
        private AppCompatImageView profileImageImageView;

        public ViewHolder(View v, int viewType, int height){
            super(v,viewType, height);

            switch(viewType){
                case VIEW_TYPES.Header:
                    infoTextView = (TextView)v.findViewById(R.id.card_info_text);
                    break;
                case VIEW_TYPES.Normal:

                    // Clicking a ranked row opens UsersZooActivity for that row's owner and passes
                    // the uid's ident string as the "userId" extra.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time instead of bind time, so it
                            // follows later list changes. NO_POSITION means the holder is no
                            // longer bound to an item, and the click is ignored.
                            final int adapterPosition = getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            final FriendZooInfoRto infoRto = mDataSet.topFriends.get(adapterPosition);
                            final UserIdent userId = infoRto.owner.uid;
                            final Intent usersZooIntent = new Intent(activity, UsersZooActivity.class);
                            usersZooIntent.putExtra("userId", userId.getIdent());
                            activity.startActivity(usersZooIntent);
                        }
                    });

                    TextView qPointsTextView = (TextView)v.findViewById(R.id.card_qpoints);
                    // The shared long-card layout is reused here with its points field hidden and
                    // its rank prefix shown.
                    qPointsTextView.setVisibility(View.GONE);

                    titleTextView = (TextView)v.findViewById(R.id.card_title);

                    titlePrefixView = (TextView) v.findViewById(R.id.card_title_prefix);
                    titlePrefixView.setVisibility(View.VISIBLE);

                    valueTextView = (TextView)v.findViewById(R.id.card_owner);
                    profileImageImageView = (AppCompatImageView)v.findViewById(R.id.card_profile_image);
                    // The image is kept at least as large as the square size computed in
                    // onCreateViewHolder.
                    profileImageImageView.setMinimumHeight(height);
                    profileImageImageView.setMinimumWidth(height);
                    break;
            }
        }

        @Override
        public AppCompatImageView getProfileImageImageView() {
            return profileImageImageView;
        }

        @Override
        public void setTitleText(String titleText) {
            // A null title leaves the view's current text unchanged.
            if(titleText != null) titleTextView.setText(titleText);
        }

        public void setTitlePrefixText(String titlePrefixText) {
            if(titlePrefixView != null) titlePrefixView.setText(titlePrefixText);
        }

        public void setValueText(String valueText) {
            if(valueTextView != null) valueTextView.setText(valueText);
        }

        @Override
        public void setInfoText(String text) {
            if(infoTextView != null) infoTextView.setText(text);
        }
    }
}
