package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with an empty view that is shown while the adapter holds no items. The empty view
 * can be shown with a delay, so that it does not flash up while the first items are loading. An
 * empty view that the screen hides after this list has shown it stays hidden.
 *
 * @param <VH> the view holder type of the adapter
 */
public class RecyclerViewEx<VH extends RecyclerView.ViewHolder> extends RecyclerView {

    private View emptyView;
    private int emptyViewDelay;
    /** The visibility this list last gave the empty view; -1 before it gave any. */
    private int emptyViewVisibility = -1;

    private final Runnable showEmptyView = () -> {
        if (emptyView != null && isEmpty()) {
            setEmptyViewVisibility(VISIBLE);
        }
    };

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyViewVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyViewVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyViewVisibility();
        }
    };

    public RecyclerViewEx(Context context) {
        super(context);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyViewVisibility();
    }

    public void setEmptyView(@Nullable View emptyView) {
        setEmptyView(emptyView, 0);
    }

    /**
     * @param delayMillis how long the list must stay empty before the empty view is shown
     */
    public void setEmptyView(@Nullable View emptyView, int delayMillis) {
        this.emptyView = emptyView;
        this.emptyViewDelay = delayMillis;
        this.emptyViewVisibility = -1;
        updateEmptyViewVisibility();
    }

    public void updateEmptyViewVisibility() {
        if (emptyView == null || emptyViewVisibility == VISIBLE && emptyView.getVisibility() != VISIBLE) {
            return;
        }
        removeCallbacks(showEmptyView);
        if (!isEmpty()) {
            setEmptyViewVisibility(GONE);
        } else if (emptyViewDelay > 0) {
            setEmptyViewVisibility(GONE);
            postDelayed(showEmptyView, emptyViewDelay);
        } else {
            showEmptyView.run();
        }
    }

    private void setEmptyViewVisibility(int visibility) {
        emptyViewVisibility = visibility;
        emptyView.setVisibility(visibility);
    }

    private boolean isEmpty() {
        Adapter adapter = getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(showEmptyView);
        super.onDetachedFromWindow();
    }
}
