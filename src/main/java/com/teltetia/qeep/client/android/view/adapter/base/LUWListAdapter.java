package com.teltetia.qeep.client.android.view.adapter.base;

import android.os.Handler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Adapter that diffs each submitted list on a background thread, then applies only the newest list
 * on the submitting thread.
 */
public abstract class LUWListAdapter<I, D extends LUWListAdapter.Callback<I>, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final List<I> data = new ArrayList<>();
    /**
     * Used as a stack: push puts the newest list at the head, so pop returns the latest
     * submission.
     */
    private Deque<List<I>> pendingUpdates = new ArrayDeque<>();

    public void submit(final List<I> list) {
        // don't allow null value for items
        if (list != null) {
            submit(list, null);
        } else {
            // A null list is replaced with an empty one, so the diff and data.addAll never see
            // null.
            submit(new ArrayList<>(), null);
        }
    }

    public void submit(final List<I> list, OnSubmittedListener listener) {
        final List<I> items = list != null ? list : new ArrayList<>();
        pendingUpdates.push(items);

        // A diff is already running. Only this list is queued; this call's listener is not stored.
        if (pendingUpdates.size() > 1) {
            return;
        }

        updateItemsInternal(items, listener);
    }

    /**
     * Calculates the diff in a separate thread and applies it on the calling thread.
     */
    protected void updateItemsInternal(final List<I> list, OnSubmittedListener listener) {
        // snapshot of the current data to diff against
        final List<I> oldData = new ArrayList<>(data);
        // Bound to the calling thread's Looper, so submit must be called from a thread that has
        // one; results are posted back there.
        final Handler uiHandler = new Handler();
        // calculate diff in separate thread in order no to block ui during this process
        new Thread(() -> {
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(getDiffCallback(oldData, list));
            uiHandler.post(() -> applyDiffResult(list, result, listener));
        }).start();
    }

    protected void applyDiffResult(final List<I> actualData, final DiffUtil.DiffResult diffResult, OnSubmittedListener listener) {
        // If newer lists arrived meanwhile, this result is discarded. The newest list is diffed
        // against the current data and any intermediate lists are dropped; it stays queued while
        // its diff runs, so that a list submitted meanwhile waits for it.
        pendingUpdates.remove(actualData);

        if (pendingUpdates.size() > 0) {
            List<I> listToSubmit = pendingUpdates.pop();
            pendingUpdates.clear();
            pendingUpdates.push(listToSubmit);
            updateItemsInternal(listToSubmit, listener);
        } else {
            dispatchUpdates(actualData, diffResult);
            if (listener != null) {
                listener.onSubmitted();
            }
        }
    }

    protected void dispatchUpdates(final List<I> newData, final DiffUtil.DiffResult diffResult) {
        // Data is replaced before dispatching, so item counts already match the new list when
        // RecyclerView handles the notifications.
        data.clear();
        data.addAll(newData);
        diffResult.dispatchUpdatesTo(this);
    }

    protected abstract D getDiffCallback(final List<I> oldItems, final List<I> newItems);

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnSubmittedListener {
        void onSubmitted();
    }


    public static abstract class Callback<I> extends DiffUtil.Callback {

        protected List<I> oldItems;
        protected List<I> newItems;

        public Callback(List<I> oldItems, List<I> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems == null ? 0 : newItems.size();
        }
    }
}
