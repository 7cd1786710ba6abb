/*
 * Base adapter for paged lists of GenericUserRto items: it diffs incoming pages by primary key and
 * equality, inflates each row from the subclass's layoutRes, and hands each position's item to the
 * subclass's onBindGenericUserViewHolder. The holder it creates is always the grid holder from
 * GenericUserGridAdapter, so subclasses bind against that holder type.
 */
package com.teltetia.qeep.client.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class GenericUserPagedListAdapter<T extends GenericUserRto> extends PagedListAdapter<T, RecyclerView.ViewHolder> {

    protected final LayoutInflater mInflater;

    protected GenericUserPagedListAdapter(Context context) {
        super(new DiffUtil.ItemCallback<T>() {

            @Override
            public boolean areItemsTheSame(T oldGenericUserRto, T newGenericUserRto) {
                // Rows count as the same entry when primaryKey matches, so a changed record is
                // redrawn in place rather than removed and reinserted.
                return oldGenericUserRto.primaryKey.equals(newGenericUserRto.primaryKey);
            }

            @Override
            public boolean areContentsTheSame(T oldGenericUserRto, T newGenericUserRto) {
                // Contents are compared with equals, so any difference that equals reports rebinds
                // the row.
                return oldGenericUserRto.equals(newGenericUserRto);
            }

        });

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(layoutRes(), parent, false);

        return new GenericUserGridAdapter.GenericUserGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        getItemViewType(position);
        // getItem may give null for an unloaded placeholder position, and the subclass must handle
        // that case.
        T item = getItem(position);
        onBindGenericUserViewHolder(viewHolder, position, item);
    }

    protected abstract int layoutRes();

    protected abstract void onBindGenericUserViewHolder(RecyclerView.ViewHolder viewHolder, final int position, T item);

    /**
     * Looks up the views every user cell shares; findViewById gives null for any id absent from
     * the layout.
     */
    static abstract class GenericUserViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerView;
        SimpleDraweeView imageView;
        TextView name;
        View watermark;

        protected GenericUserViewHolder(View itemView) {
            super(itemView);
            shimmerView = itemView.findViewById(R.id.view_shimmer);
            imageView = itemView.findViewById(R.id.image_view);
            name = itemView.findViewById(R.id.name);
            watermark = itemView.findViewById(R.id.watermark);
        }
    }
}
