package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds padding above the first row and below the last row of a grid and draws lines at those rows.
 */
public class GridPaddingDecoration extends ListPaddingDecoration {

    private final Paint mPaint;
    /**
     * Must be above 0, because the last-row size is taken modulo spanCount.
     */
    private final int spanCount; // number of columns

    public GridPaddingDecoration(Context context, int spanCount, @ColorInt int color) {
        // padding is given in dp and defaults to 16.
        this(context, spanCount, color, PADDING_IN_DIPS);
    }

    public GridPaddingDecoration(Context context, int spanCount, @ColorInt int color, int padding) {
        this(context, spanCount, color, padding, true, true);
    }

    public GridPaddingDecoration(Context context, int spanCount, @ColorInt int color, int padding, boolean top, boolean bottom) {
        super(context, padding, top, bottom);

        this.spanCount = spanCount;

        mPaint = new Paint();
        mPaint.setColor(color);
        // The stroke width is the padding converted from dp to pixels.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Skip views without an adapter position.
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Number of items within the list.
        final int itemCount = state.getItemCount();
        // Number of items in the last row.
        final int lastRowSize = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;

        // Positions below spanCount form the first row. This assumes each item takes exactly one
        // span.
        if (top && position < spanCount) {
            outRect.top = mPadding;
        }

        // With 10 items in 3 columns, only position 9 gets bottom padding.
        if (bottom && position >= itemCount - lastRowSize) {
            outRect.bottom = mPadding;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Half the stroke width
        final int offset = (int) (mPaint.getStrokeWidth() / 2);

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();

            // The first-row line is drawn above the child, in the top padding.
            if (top && position < spanCount) {
                c.drawLine(child.getLeft(),
                        child.getTop() - offset,
                        child.getRight(),
                        child.getTop() - offset,
                        mPaint);
            }

            // Number of items within the list.
            final int itemCount = state.getItemCount();
            // Number of items in the last row.
            final int lastRowSize = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;

            if (bottom && position >= itemCount - lastRowSize) {
                c.drawLine(child.getLeft(),
                        child.getBottom() + offset,
                        child.getRight(),
                        child.getBottom() + offset,
                        mPaint);
            }
        }
    }
}
