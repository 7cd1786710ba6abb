/*
 * Draws a thin divider above the first attached child and below the last attached child, and
 * reserves room under the final adapter item for the lower one. The drawable is loaded once and
 * shared: getItemOffsets sizes the gap from its intrinsic height, and onDrawOver positions it.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;

public class HairlineItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public HairlineItemDecoration(final Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.vertical_divider_dark_grey);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) { return; }

        // Only the item at the last adapter position gets a bottom offset, equal to the divider
        // height. Every other item falls through to the default offsets.
        if ((parent.getAdapter() != null) && (childAdapterPosition == (parent.getAdapter().getItemCount() -1))) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }

    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {

        int left  = parent.getPaddingLeft();
        // This is the x coordinate of the right edge, not a padding width.
        int right = parent.getWidth() - parent.getPaddingRight();

        // height divider top
        View child = parent.getChildAt(0);
        if (child != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // getChildAt(0) is the first attached child, not necessarily adapter position 0. Its
            // divider starts at the child's top edge less its top margin and runs down by the
            // divider height.
            int top = child.getTop() - params.topMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }

        // height divider bottom
        child = parent.getChildAt(parent.getChildCount() - 1);
        // getChildAt returns null when no children are attached, so an empty list draws nothing.
        if (child != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The lower divider lies inside the reserved gap only when this child is also the last
            // adapter item.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
