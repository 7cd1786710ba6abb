package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies the same padding on all sides of each album detail item.
 */
public class AlbumDetailItemDecoration extends GridSpanItemDecoration {
    // Padding around each item in dp.
    private static final float ALBUM_SIDE_PADDING = 0.5f;

    /**
     * Create a new {@link AlbumDetailItemDecoration} from resources.
     *
     * @param context The {@link Context} to retrieve resources.
     */
    public AlbumDetailItemDecoration(@NonNull Context context) {
        super(context);

        // Converts 0.5dp to pixels and truncates. At density 1.5 this gives 0 px, at density 2 it
        // gives 1 px.
        mSidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ALBUM_SIDE_PADDING,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Skip views without an adapter position.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return;
        }

        // All four sides get the same padding before the superclass runs, so the superclass sees
        // these values.
        outRect.top = mSidePadding;
        outRect.left = mSidePadding;
        outRect.right = mSidePadding;
        outRect.bottom = mSidePadding;

        super.getItemOffsets(outRect, view, parent, state);
    }
}
