/*
 * Draws a horizontal divider drawable under each visible item except the last adapter item, and
 * reserves matching space only for those items. Both onDraw and getItemOffsets test the adapter
 * position against the state's item count, so the last item gets neither a divider nor an offset.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Uses a divider item decorator like [DividerItemDecoration] but without a divider after the last item.
 */
public class CenterDividerItemDecoration extends DividerItemDecoration {

    private final int mOrientation;
    /**
     * This rect is reused for each child's decorated bounds during onDraw.
     */
    private final Rect mBounds = new Rect();

    public CenterDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The canvas is saved so that restore undoes the padding clip below.
        canvas.save();

        final int left;
        final int right;

        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Skip drawing a divider after the last item.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // With 5 items, position 4 is skipped.
            if (parent.getChildAdapterPosition(child) == (state.getItemCount() - 1)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The child's translation is added so the divider follows an item while it animates.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top;
            final Drawable drawable = getDrawable();
            if (drawable != null) {
                // The divider sits at the bottom of the decorated bounds, inside the offset
                // reserved by getItemOffsets.
                top = bottom - drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Skip item offset on last position
        if (parent.getChildAdapterPosition(view) == (state.getItemCount() - 1)) {
            outRect.setEmpty();
        } else {
            final Drawable drawable = getDrawable();
            if (drawable != null) {
                // Without a drawable, the rect is left as it was passed in.
                outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
            }
        }
    }
}
