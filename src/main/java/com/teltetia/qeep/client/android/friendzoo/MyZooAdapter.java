/*
 * A scrollable grid of friend-zoo pets with an information header. Position 0 always renders as a
 * header card showing the zoo value, and every later position renders one pet card from the data
 * list, indexed by the same position. Binding near the end of the list calls the subclass's
 * loadMore while the data set reports more results. Tapping a pet card opens a
 * PetDetailDialogFragment for that pet through the activity's fragment manager. setZooValue stores
 * the total value and rebinds only the header.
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

public abstract class MyZooAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MyZooAdapter";
    /**
     * Number of items left before the end of the list at which binding starts asking for more
     * data.
     */
    private final static int THRESHOLD = 15;

    private AppCompatActivity activity;
    /**
     * Shared with the subclass's paging through loadMore; positions index data directly, so the
     * element at index 0 is never drawn as a pet because position 0 is the header.
     */
    private ListResultRto<FriendZooPetRto> mDataSet;

    /**
     * Zero is treated as "not yet known" and shown as an empty placeholder in the header text.
     */
    private int zooValue = 0;

    /**
     * Called from onBindViewHolder on every bind inside the threshold zone while hasMore is true,
     * so it can be called several times before new data arrives.
     */
    public abstract void loadMore();

    //Provide a reference to the views for each data item
    private class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView profileImageImageView;
        private TextView titleTextView;
        private TextView qPointTextView;
        private TextView infoTextView;

        private View view;

        /**
         * Only the views of the given type are looked up, so header holders have just infoTextView
         * and pet holders have just the title, points and image views; the others stay null.
         */
        public ViewHolder(View v, int viewType, int imageViewHeight) {
            super(v);
            view = v;

            switch (viewType) {
                case VIEW_TYPES.Header:
                    infoTextView = (TextView) v.findViewById(R.id.card_info_text);
                    break;
                case VIEW_TYPES.Normal:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = ViewHolder.this.getAdapterPosition();
                            // The holder may be bound to no position, for example while its item
                            // is being removed, so the click is ignored rather than indexing the
                            // list with -1.
                            if (adapterPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            FriendZooPetRto petRto = mDataSet.data.get(adapterPosition);
                            PetDetailDialogFragment detailDialogFragment = PetDetailDialogFragment.newInstance(petRto);
                            detailDialogFragment.show(activity.getSupportFragmentManager(), "pet_detail");
                        }
                    });

                    titleTextView = (TextView) v.findViewById(R.id.card_title);
                    qPointTextView = (TextView) v.findViewById(R.id.card_qpoints);
                    profileImageImageView = (AppCompatImageView) v.findViewById(R.id.card_profile_image);
                    // Forces the image to at least a square of the computed cell size so rows line
                    // up before the photo has loaded.
                    profileImageImageView.setMinimumHeight(imageViewHeight);
                    profileImageImageView.setMinimumWidth(imageViewHeight);
                    break;
                default:
                    break;
            }
        }

        public AppCompatImageView getProfileImageImageView() {
            return profileImageImageView;
        }

        public void setTitleText(String titleText) {
            // A null text leaves the previous text in place, which matters when a recycled holder
            // is rebound.
            if (titleText != null) this.titleTextView.setText(titleText);
        }

        public void setQPointText(String qPointText) {
            if (qPointText != null) this.qPointTextView.setText(qPointText);
        }

        public void setInfoText(String text) {
            // Guarded on the view rather than the text because only header holders have this view.
            if (infoTextView != null) this.infoTextView.setText(text);
        }
    }

    private ProfileImageLoader profileImageLoader;

    // General Constructor
    public MyZooAdapter(AppCompatActivity context, ListResultRto dataSet) {
        activity = context;
        mDataSet = dataSet;

        profileImageLoader = new ProfileImageLoader();
    }

    //Create new views for the item within the recyclerview
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;

        switch (viewType) {
            case VIEW_TYPES.Header:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friendzoo_card_info_text, viewGroup, false);
                break;
            case VIEW_TYPES.Normal:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friendzoo_card_grid, viewGroup, false);
                break;
            default:
                break;
        }

        // three images per row, separated by four side margins
        int imageViewHeight = (viewGroup.getMeasuredWidth() - activity.getResources().getDimensionPixelSize(R.dimen.friendzoo_my_zoo_card_text_margin_sides) * 4 ) / 3;

        ViewHolder vh = new ViewHolder(v, viewType, imageViewHeight);

        return vh;
    }

    //Replace the contents of the view if necessary
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // load more items when reaching THRESHOLD
        Log.d(TAG, "Element " + position + " set.");

        // Example: with 40 items and THRESHOLD 15, binding any position from 24 upward calls
        // loadMore.
        if (position >= getItemCount() - THRESHOLD - 1 && mDataSet.hasMore) {
            loadMore();
        }

        if (position == 0) {
            String replaceZooValue = "";

            // Formatting uses the default locale's grouping, e.g. 12345 becomes "12,345" in an
            // English locale.
            if (zooValue != 0) replaceZooValue =  NumberFormat.getInstance().format(zooValue);

            ((ViewHolder) viewHolder).setInfoText(activity.getString(R.string.friendzoo_my_zoo_info_text,replaceZooValue));
        } else {
            ((ViewHolder) viewHolder).setTitleText(mDataSet.data.get(position).user.username);

            ((ViewHolder) viewHolder).setQPointText(activity.getString(R.string.friendzoo_prize_info,NumberFormat.getInstance().format(mDataSet.data.get(position).value)));

            AppCompatImageView profileImage = ((ViewHolder) viewHolder).getProfileImageImageView();
            // The photo is looked up by the pet user's photoId and loaded into the recycled image
            // view, replacing whatever that holder showed before.
            profileImageLoader.loadProfileImage(activity, profileImage, mDataSet.data.get(position).user.photoId);
        }
    }

    //Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with onBindViewHolder, which also treats position 0 as the header.
        if (position == 0) return VIEW_TYPES.Header;
        else return VIEW_TYPES.Normal;
    }

    public class VIEW_TYPES {
        public static final int Header = 1;
        public static final int Normal = 2;
    }

    /**
     * Rebinds only position 0, so pet cards are not redrawn when the value changes.
     */
    public void setZooValue(int value) {
        zooValue = value;

        notifyItemChanged(0);
    }
}
