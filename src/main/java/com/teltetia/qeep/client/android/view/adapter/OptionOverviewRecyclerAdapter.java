package com.teltetia.qeep.client.android.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.interfaces.OptionOverviewItem;
import com.teltetia.qeep.client.android.view.widget.PickerOptionView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of option items, each shown as a {@link PickerOptionView}. The adapter works on the list it
 * is given, so changes to that list show after a notify call. When a row within the threshold of
 * the end is bound, {@link #onThresholdReached()} asks for more items.
 */
public abstract class OptionOverviewRecyclerAdapter<T extends OptionOverviewItem> extends RecyclerView.Adapter<OptionOverviewRecyclerAdapter.ViewHolder> {

    private final List<T> objects;
    private final int threshold;

    public OptionOverviewRecyclerAdapter(List<T> objects, int threshold) {
        this.objects = objects;
        this.threshold = threshold;
    }

    public void addItems(List<T> items) {
        int start = objects.size();
        objects.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PickerOptionView view = new PickerOptionView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view is passed on, and the receiver resolves its position.
        view.setOnClickListener(this::onItemClicked);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = objects.get(position);
        PickerOptionView view = holder.optionView;
        Context context = view.getContext();
        view.setOptionTitle(item.getTitle());
        view.setOptionSubtitle(item.getSubtitle(context), item.isHighlighted());
        view.setProcessingEnabled(item.isProcessingEnabled());
        Uri imageUri = item.getImageUri();
        if (imageUri != null) {
            view.setIconVisibility(View.VISIBLE);
            Picasso.get().load(imageUri).into(view.getImageView());
        } else {
            view.setIconVisibility(View.GONE);
        }
        if (position >= getItemCount() - threshold) {
            onThresholdReached();
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public abstract void onItemClicked(View view);

    public abstract void onThresholdReached();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final PickerOptionView optionView;

        ViewHolder(PickerOptionView view) {
            super(view);
            optionView = view;
        }
    }
}
