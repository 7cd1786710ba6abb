// Stand-in for the not-served CardStackView library: lays out the top cards of the adapter one
// above the other, from topPosition on (cards before it are swiped away). It moves the top card
// while it is dragged, swipes it out or brings the last one back, and tells the CardStackListener.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f; // dp between stacked cards
    private float scaleInterval = 0.95f;      // each card under another is this much smaller
    private float swipeThreshold = 0.3f;      // share of the width/height a drag must cover to swipe
    private float maxDegree = 20.0f;
    private List<Direction> directions = Arrays.asList(Direction.values());
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator(); // kept: the cards here have no direction overlays
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    private int topPosition;
    private int appearedPosition = RecyclerView.NO_POSITION;
    private float dragX;
    private float dragY;
    private boolean animating;
    private boolean rewindPending;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        topPosition = Math.min(topPosition, state.getItemCount());
        int last = Math.min(state.getItemCount(), topPosition + visibleCount) - 1;
        float step = translationInterval * context.getResources().getDisplayMetrics().density;
        // the top card is added last, so it is drawn above the others
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) card.getLayoutParams();
            int width = getDecoratedMeasuredWidth(card) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(card) + lp.topMargin + lp.bottomMargin;
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(card, left, top, left + width, top + height);
            int index = position - topPosition;
            if (index == 0 && animating) {
                continue;
            }
            float scale = Math.max(0f, 1f - index * (1f - scaleInterval));
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(index == 0 ? dragX : 0f);
            card.setTranslationY(index == 0 ? dragY : stackFrom == StackFrom.Bottom ? index * step : 0f);
            card.setRotation(index == 0 ? dragRotation() : 0f);
        }
        View top = getTopView();
        if (top != null && rewindPending) {
            rewindPending = false;
            rewindIn(top);
        } else if (top != null && !animating && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(top, topPosition);
        }
    }

    // keep the same card on top when the adapter's items change before it
    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart < topPosition) {
            shiftTop(itemCount);
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart < topPosition) {
            shiftTop(-Math.min(itemCount, topPosition - positionStart));
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        if (from < topPosition && to >= topPosition) {
            shiftTop(-1);
        } else if (from >= topPosition && to < topPosition) {
            shiftTop(1);
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        topPosition = 0;
        appearedPosition = RecyclerView.NO_POSITION;
    }

    private void shiftTop(int delta) {
        topPosition += delta;
        if (appearedPosition != RecyclerView.NO_POSITION) {
            appearedPosition += delta;
        }
    }

    private View getTopView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    void swipe() {
        View top = getTopView();
        if (top != null && !animating) {
            swipeOut(top, swipeAnimationSetting.direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        }
    }

    void rewind() {
        if (topPosition > 0 && !animating) {
            topPosition--;
            rewindPending = true;
            requestLayout();
        }
    }

    boolean canDrag() {
        return !animating && getTopView() != null;
    }

    void drag(float dx, float dy) {
        View top = getTopView();
        if (top == null) {
            return;
        }
        dragX = canScrollHorizontal ? dx : 0f;
        dragY = canScrollVertical ? dy : 0f;
        top.setTranslationX(dragX);
        top.setTranslationY(dragY);
        top.setRotation(dragRotation());
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    /** The drag ended: swipe the card out past the threshold in an allowed direction, else put it back. */
    void release() {
        View top = getTopView();
        if (top == null) {
            return;
        }
        Direction direction = dragDirection();
        if (dragRatio() >= swipeThreshold && directions.contains(direction)) {
            swipeOut(top, direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        } else {
            animating = true;
            dragX = 0f;
            dragY = 0f;
            top.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(Duration.Normal.duration)
                    .withEndAction(() -> {
                        animating = false;
                        listener.onCardCanceled();
                    }).start();
        }
    }

    private void swipeOut(View card, final Direction direction, int duration, Interpolator interpolator) {
        animating = true;
        listener.onCardDisappeared(card, topPosition);
        float x = direction == Direction.Left ? -2f * getWidth() : direction == Direction.Right ? 2f * getWidth() : card.getTranslationX();
        float y = direction == Direction.Top ? -2f * getHeight() : direction == Direction.Bottom ? 2f * getHeight() : card.getTranslationY();
        float degree = direction == Direction.Left ? -maxDegree : direction == Direction.Right ? maxDegree : card.getRotation();
        card.animate().translationX(x).translationY(y).rotation(degree).setDuration(duration).setInterpolator(interpolator)
                .withEndAction(() -> {
                    animating = false;
                    dragX = 0f;
                    dragY = 0f;
                    topPosition = Math.min(topPosition + 1, getItemCount());
                    listener.onCardSwiped(direction);
                    requestLayout();
                }).start();
    }

    private void rewindIn(final View card) {
        RewindAnimationSetting setting = rewindAnimationSetting;
        animating = true;
        card.setTranslationX(setting.direction == Direction.Left ? -getWidth() : setting.direction == Direction.Right ? getWidth() : 0f);
        card.setTranslationY(setting.direction == Direction.Top ? -getHeight() : setting.direction == Direction.Bottom ? getHeight() : 0f);
        card.setRotation(0f);
        card.animate().translationX(0f).translationY(0f).setDuration(setting.duration).setInterpolator(setting.interpolator)
                .withEndAction(() -> {
                    animating = false;
                    listener.onCardRewound();
                    appearedPosition = topPosition;
                    listener.onCardAppeared(card, topPosition);
                }).start();
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        boolean horizontal = Math.abs(dragX) >= Math.abs(dragY);
        int size = horizontal ? getWidth() : getHeight();
        return size == 0 ? 0f : Math.min(1f, Math.abs(horizontal ? dragX : dragY) / size);
    }

    private float dragRotation() {
        return getWidth() == 0 ? 0f : Math.max(-maxDegree, Math.min(maxDegree, maxDegree * dragX / getWidth()));
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }
}
