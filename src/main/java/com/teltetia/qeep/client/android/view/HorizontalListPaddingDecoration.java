/*
 * Sets horizontal spacing for items in a RecyclerView list. The first item can get its own left
 * inset, the last item its own right inset, and every other item an equal gap on both sides. All
 * three sizes are converted from dips to whole pixels at construction, and an edge inset of zero
 * turns its special case off.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListPaddingDecoration extends RecyclerView.ItemDecoration {

    public static final int PADDING_IN_DIPS = 8;

    protected final int mPadding;
    protected final int first;
    protected final int last;

    public HorizontalListPaddingDecoration(final Context context) {
        this(context, PADDING_IN_DIPS);
    }

    public HorizontalListPaddingDecoration(final Context context, final int paddingInDps) {
        this(context, paddingInDps, 0, 0);
    }

    public HorizontalListPaddingDecoration(final Context context, final int paddingInDps, final int firstPaddingInDps, final int lastPaddingInDps) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mPadding        = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDps, displayMetrics);
        first           = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, firstPaddingInDps, displayMetrics);
        last            = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lastPaddingInDps, displayMetrics);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) { return; }

        RecyclerView.Adapter adapter = parent.getAdapter();

        // left padding
        if((childAdapterPosition == 0) && (first > 0)) {

            // The first item gets only a left inset here and its right offset stays unset. A list
            // of a single item also gets the last inset on its right.
            outRect.left = first;

            // right padding for last item
            if((adapter != null) && (adapter.getItemCount() == 1) && (last > 0)) {
                outRect.right = last;
            }

        // right padding for last item
        } else if(((adapter != null) && (childAdapterPosition == (adapter.getItemCount() - 1)) && (last > 0))) {
            // With 4 items, padding 8 dip, and first and last both 16 dip at density 2: item 0
            // gets 32 px on the left, items 1 and 2 get 16 px on each side, and item 3 gets 32 px
            // on the right with no left offset.
            outRect.right = last;

        // regular padding
        } else {
            outRect.left = mPadding;
            outRect.right = mPadding;

        }
    }
}
