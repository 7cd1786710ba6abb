/*
 * Adds vertical space before the first item and after the last item of a RecyclerView list. The
 * top gap uses the configurable padding, while the bottom gap always uses the fixed 30 dip
 * constant. Each gap can be switched off through the constructor flags.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListPaddingDecoration extends RecyclerView.ItemDecoration {

    public static final int PADDING_IN_DIPS = 16;
    public static final int BOTTOM_PADDING_IN_DIPS = 30;

    protected final int mBottomPadding;
    protected final int mPadding;
    protected final boolean top;
    protected final boolean bottom;

    public ListPaddingDecoration(final Context context) {
        this(context, PADDING_IN_DIPS);
    }

    public ListPaddingDecoration(final Context context, final int paddingInDps) {
        this(context, paddingInDps, true, true);
    }

    public ListPaddingDecoration(final Context context, final int paddingInDps, boolean top, boolean bottom) {

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mPadding        = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDps, displayMetrics);
        // paddingInDps does not affect the bottom gap: at density 3, 16 dip gives a 48 px top gap
        // and 30 dip a 90 px bottom gap.
        mBottomPadding  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_PADDING_IN_DIPS, displayMetrics);
        this.top        = top;
        this.bottom     = bottom;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) { return; }

        // some padding for the first item of the list
        if ((childAdapterPosition == 0) && top) { outRect.top = mPadding; }

        // some padding for the last item of the list
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A list of one item passes both checks and gets both gaps. Without an adapter, no bottom
        // gap is added.
        if ((adapter != null) && (childAdapterPosition == (adapter.getItemCount() -1)) && bottom) {
            outRect.bottom = mBottomPadding;
        }
    }
}
