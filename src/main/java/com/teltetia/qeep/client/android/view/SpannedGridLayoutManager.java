/*
 * Lays out items in two passes: onLayoutChildren first derives the cell size from the width and
 * has placeItems compute a cell rectangle for every item, then fill attaches and positions only
 * the items that cross the visible area at scrollOffset. Scrolling only moves scrollOffset within
 * its clamped range and calls fill again, reusing the rectangles from the last layout. itemCells,
 * rowCount, cellWidth, cellHeight and scrollOffset are shared by all these steps, so any call that
 * reads them before the first layout sees zeros or an empty list.
 */
package com.teltetia.qeep.client.android.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical grid of equal cells in which an item may span several columns and rows. Each item is
 * placed in the first free spot, row by row, that fits its span, so smaller items fill the gaps
 * beside bigger ones.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Gives the span of the item at a position.
     */
    public interface GridSpanLookup {
        /**
         * The returned spans are clamped in placeItems, column span to 1..columns and row span to
         * at least 1, so out-of-range values never break placement.
         */
        SpanInfo getSpanInfo(int position);
    }

    public static class SpanInfo {
        public final int columnSpan;
        public final int rowSpan;

        public SpanInfo(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }

    private final GridSpanLookup spanLookup;
    private final int columns;
    private final float cellAspectRatio;

    /**
     * Pixel size of one cell, set on every layout from the width and aspect ratio.
     */
    private int cellWidth;
    private int cellHeight;
    // Cell coordinates of each item: left/right columns and top/bottom rows (right and bottom
    // exclusive).
    private final List<Rect> itemCells = new ArrayList<>();
    /**
     * Rows used down to the bottom of the lowest item; rowCount * cellHeight is the full content
     * height used for the scroll range.
     */
    private int rowCount;
    /**
     * Pixels scrolled from the top, kept between 0 and getMaxScrollOffset.
     */
    private int scrollOffset;

    /**
     * @param spanLookup      span of each item
     * @param columns         number of columns
     * @param cellAspectRatio width divided by height of a single cell
     */
    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columns, float cellAspectRatio) {
        this.spanLookup = spanLookup;
        this.columns = columns;
        this.cellAspectRatio = cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items all views and cached placement are dropped and the scroll position resets
        // to the top.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemCells.clear();
            rowCount = 0;
            scrollOffset = 0;
            return;
        }
        // Integer division, so leftover pixels stay unused at the right: 1000 px across 3 columns
        // gives 333 px cells and 1 px spare.
        cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        // For a 360 px cell, a ratio of 1.5 gives round(240.0) = 240 px and a ratio of 1.0 gives
        // 360 px.
        cellHeight = Math.round(cellWidth / cellAspectRatio);
        placeItems(state.getItemCount());
        // Clamps again because the item count or view height may have changed since the offset was
        // set, which can lower the maximum.
        scrollOffset = Math.max(0, Math.min(scrollOffset, getMaxScrollOffset()));
        fill(recycler);
    }

    private void placeItems(int itemCount) {
        itemCells.clear();
        rowCount = 0;
        // Occupancy grid, one boolean array per row, grown only as far as placed items reach.
        List<boolean[]> taken = new ArrayList<>();
        // Every row above firstOpenRow is full, so the search for a free spot starts there.
        int firstOpenRow = 0;
        for (int position = 0; position < itemCount; position++) {
            SpanInfo span = spanLookup.getSpanInfo(position);
            int columnSpan = Math.max(1, Math.min(span.columnSpan, columns));
            int rowSpan = Math.max(1, span.rowSpan);
            Rect cells = null;
            // Always ends: rows past the grid count as free and columnSpan is at most columns, so
            // column 0 of such a row fits. With 3 columns and spans 2x2, 1x1, 1x1, 1x1, the items
            // land at columns 0-1 rows 0-1, column 2 row 0, column 2 row 1, and column 0 row 2.
            for (int row = firstOpenRow; cells == null; row++) {
                for (int column = 0; column + columnSpan <= columns; column++) {
                    if (isFree(taken, row, column, rowSpan, columnSpan)) {
                        cells = new Rect(column, row, column + columnSpan, row + rowSpan);
                        break;
                    }
                }
            }
            for (int row = cells.top; row < cells.bottom; row++) {
                while (taken.size() <= row) {
                    taken.add(new boolean[columns]);
                }
                for (int column = cells.left; column < cells.right; column++) {
                    taken.get(row)[column] = true;
                }
            }
            // Skips the rows that have just become full, so later items never scan them again.
            while (firstOpenRow < taken.size() && isRowFull(taken.get(firstOpenRow))) {
                firstOpenRow++;
            }
            itemCells.add(cells);
            rowCount = Math.max(rowCount, cells.bottom);
        }
    }

    private boolean isFree(List<boolean[]> taken, int top, int left, int rowSpan, int columnSpan) {
        // Rows beyond the grid have no entries yet and are treated as free.
        for (int row = top; row < top + rowSpan && row < taken.size(); row++) {
            for (int column = left; column < left + columnSpan; column++) {
                if (taken.get(row)[column]) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isRowFull(boolean[] row) {
        for (boolean cell : row) {
            if (!cell) {
                return false;
            }
        }
        return true;
    }

    private int getVisibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getMaxScrollOffset() {
        // Zero when the content is shorter than the visible area, so such a list does not scroll.
        return Math.max(0, rowCount * cellHeight - getVisibleHeight());
    }

    /**
     * Lays out the items that are at least partly inside the visible area at the current scroll
     * offset and recycles the others.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // All views are detached first; the visible ones are taken back from the scrap and
        // whatever is left over is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int visibleTop = scrollOffset;
        int visibleBottom = scrollOffset + getVisibleHeight();
        Rect insets = new Rect();
        for (int position = 0; position < itemCells.size(); position++) {
            Rect cells = itemCells.get(position);
            int top = cells.top * cellHeight;
            int bottom = cells.bottom * cellHeight;
            // An item that only touches the visible edge counts as outside and is skipped.
            if (bottom <= visibleTop || top >= visibleBottom) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            // Decoration insets shrink the measured size, while layoutDecorated below still gets
            // the full cell box.
            calculateItemDecorationsForChild(view, insets);
            int width = cells.width() * cellWidth;
            int height = cells.height() * cellHeight;
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, width - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + cells.left * cellWidth;
            // Turns the content position into a view position by subtracting the scroll offset.
            int layoutTop = getPaddingTop() + top - scrollOffset;
            layoutDecorated(view, left, layoutTop, left + width, layoutTop + height);
        }
        // Iterates over a copy because recycleView removes the holder from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Without laid-out children the rectangles and cell size may not exist yet, so nothing
        // scrolls.
        if (getChildCount() == 0) {
            return 0;
        }
        int newOffset = Math.max(0, Math.min(scrollOffset + dy, getMaxScrollOffset()));
        // Returns the distance actually moved, which is less than dy when the offset hits 0 or the
        // maximum.
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < itemCells.size()) {
            // Puts the item's top row at the top of the visible area; the next layout clamps this
            // if it would scroll past the end.
            scrollOffset = itemCells.get(position).top * cellHeight;
            requestLayout();
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getVisibleHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return rowCount * cellHeight;
    }
}
