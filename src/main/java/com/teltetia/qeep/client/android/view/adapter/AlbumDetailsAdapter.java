/*
 * Shows a growing grid of album images in a RecyclerView, one ImageView per ImageInfoItem, loaded
 * with Picasso at a size string read from Storage when the adapter is built. Pages are appended
 * through addPictursFrom, and binds near the end of the list call onThresholdReached so a subclass
 * can fetch and append the next page. Clicks on an image are handed to the subclass through
 * onItemClicked.
 */
package com.teltetia.qeep.client.android.view.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.graph.AlbumDetailsPage;
import com.teltetia.qeep.client.android.model.graph.ImageInfoItem;
import com.teltetia.qeep.client.android.utils.Storage;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public abstract class AlbumDetailsAdapter extends RecyclerView.Adapter<AlbumDetailsAdapter.ViewHolder> {

    /**
     * Distance from the end of the list, in items, within which a bind asks for more data.
     */
    private final int THRESHOLD = 20;
    private List<ImageInfoItem> mDataSet = new ArrayList<>();
    /**
     * Read once in the constructor and passed to getImageUrl for every item, so each image in the
     * list is requested at this one size.
     */
    private final String imageSize;

    public abstract void onItemClicked(View view);

    public abstract void onThresholdReached();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(ImageView v) {
            super(v);
            imageView = v;
        }
    }


    public AlbumDetailsAdapter() {
        imageSize = Storage.getValue("KEY_PHOTO_SIZE_SMALL");
    }

   @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ImageView view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_image_simple, parent, false);
       view.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                onItemClicked(view);
           }
       });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView imageView = holder.imageView;
        if (imageView != null) {
            Uri imageUrl = mDataSet.get(position).getImageUrl(imageSize);


                // The placeholder colour shows until the load finishes; on success the view is
                // made visible, and on error only a debug line is logged, so the placeholder
                // stays.
                Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.color.warm_grey)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.d("OptOvervRecyclAdapter", "Picasso error");
                        }
                    });

        }
        // With 50 items, positions 31 to 49 trigger the call; with fewer than 20 items every
        // position does, and the call repeats on each bind in that range.
        if (position > mDataSet.size() - THRESHOLD) {
            onThresholdReached();
        }
    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    public void addPictursFrom(AlbumDetailsPage albumDetailsPage) {
        for (ImageInfoItem imageInfoItem : albumDetailsPage.getImageInfos()) {
            mDataSet.add(imageInfoItem);
            // Each item is announced as a single insert at the current last index, so existing
            // rows keep their positions.
            notifyItemInserted(mDataSet.size() - 1);
        }
    }

    public ImageInfoItem getItem(int pos) {
        // Out-of-range positions, including NO_POSITION, give null instead of throwing.
        if (pos >= 0 && pos < getItemCount()) {
            return mDataSet.get(pos);
        }
        return null;
    }
}
