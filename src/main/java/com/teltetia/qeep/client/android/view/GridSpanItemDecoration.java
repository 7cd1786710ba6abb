/*
 * Adds extra space above the first row and below the last row of a RecyclerView grid. The
 * constructor converts dip values to whole pixels once. getItemOffsets then places each item by
 * its adapter position alone: positions below mSpanCount form the first row, and the adapter's
 * item count decides where the last row starts, with each item treated as one column.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpanItemDecoration extends RecyclerView.ItemDecoration {

    protected static final int PADDING_IN_DIPS = 24;
    protected static final int BOTTOM_PADDING_IN_DIPS = 30;
    protected static final int SPAN_COUNT = 3;
    protected static final int SIDE_PADDING_IN_DIPS = 5;

    /**
     * Pixel sizes converted from dips at construction. mSpanCount must be above zero, because
     * getItemOffsets takes the item count modulo it.
     */
    protected int mBottomPadding;
    protected int mPadding;
    protected int mSidePadding;
    protected int mSpanCount;

    public GridSpanItemDecoration(final Context context) {
        this(context, PADDING_IN_DIPS);
    }

    public GridSpanItemDecoration(final Context context, final int paddingInDps) {
        this(context, paddingInDps, SPAN_COUNT);
    }

    public GridSpanItemDecoration(final Context context, final int paddingInDps, final int spanCount) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension returns a float and the cast truncates it: 24 dip at density 2.625 gives
        // 63.0, so 63 px, while at density 1.33 it gives 31.92, so 31 px.
        mPadding        = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDps, displayMetrics);
        mSidePadding    = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIDE_PADDING_IN_DIPS, displayMetrics);
        mBottomPadding    = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_PADDING_IN_DIPS , displayMetrics);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offsets from this decoration.
        if (childAdapterPosition == RecyclerView.NO_POSITION) { return; }

        // top padding for the first row
        if (childAdapterPosition < mSpanCount) { outRect.top = mPadding; }

        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {

            int size = adapter.getItemCount();

            // bottom padding for the last row
            if ((size % mSpanCount) == 0) {
                // With 3 columns and 9 items, the last row starts at 9 - 3 = 6, so positions 6, 7
                // and 8 get the bottom space.
                if (childAdapterPosition >= (size - mSpanCount)) { outRect.bottom = mBottomPadding; }
            } else if ((size % mSpanCount) == 1) {
                // With 3 columns and 10 items, only position 9 is in the last row: 10 - 1 =
                // 9.
                if (childAdapterPosition >= (size - 1)) { outRect.bottom = mBottomPadding; }
            } else {
                // With 3 columns and 11 items, positions 9 and 10 form the last row: 11 - (11 % 3)
                // = 9.
                if (childAdapterPosition >= (size - (size % mSpanCount))) { outRect.bottom = mBottomPadding; }
            }
        }
    }
}
