// Stand-in for the not-served CardStackView library: lays out the top cards of the adapter one
// above the other, from topPosition on (cards before it are swiped away). It moves the top card
// while it is dragged, swipes it out or brings the last one back, and tells the CardStackListener.
// The top card is moved by its layout position (not its translation) and animated by an animator of
// its own, so the RecyclerView's item animator, which runs when the cards' data change, neither
// moves it back nor cancels its animation.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
    private ValueAnimator animator;   // while the top card moves by itself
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
        // the top card is added last, so it is drawn above the others
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            place(card, position - topPosition);
        }
        View top = getTopView();
        if (top != null && rewindPending) {
            rewindPending = false;
            rewindIn();
        } else if (top != null && animator == null && appearedPosition != topPosition) {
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

    /** Lays a card out in the middle, the top one (index 0) moved by the drag, the others stacked under it. */
    private void place(View card, int index) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) card.getLayoutParams();
        int width = getDecoratedMeasuredWidth(card) + lp.leftMargin + lp.rightMargin;
        int height = getDecoratedMeasuredHeight(card) + lp.topMargin + lp.bottomMargin;
        float step = translationInterval * context.getResources().getDisplayMetrics().density;
        int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2 + (index == 0 ? Math.round(dragX) : 0);
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2
                + (index == 0 ? Math.round(dragY) : stackFrom == StackFrom.Bottom ? Math.round(index * step) : 0);
        layoutDecoratedWithMargins(card, left, top, left + width, top + height);
        float scale = Math.max(0f, 1f - index * (1f - scaleInterval));
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setRotation(index == 0 ? dragRotation() : 0f);
    }

    /** Moves the top card to x, y over that time, then runs the end action. */
    private void animateTop(float x, float y, int duration, Interpolator interpolator, final Runnable end) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        final float fromX = dragX, fromY = dragY;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            dragX = fromX + (x - fromX) * f;
            dragY = fromY + (y - fromY) * f;
            View top = getTopView();
            if (top != null) {
                place(top, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animator = null;
                end.run();
            }
        });
        animator.start();
    }

    /** The card at topPosition (a swiped card that the item animator still fades out is not it). */
    private View getTopView() {
        return findViewByPosition(topPosition);
    }

    void swipe() {
        View top = getTopView();
        if (top != null && animator == null) {
            swipeOut(swipeAnimationSetting.direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        }
    }

    void rewind() {
        if (topPosition > 0 && animator == null) {
            topPosition--;
            rewindPending = true;
            requestLayout();
        }
    }

    boolean canDrag() {
        return animator == null && getTopView() != null;
    }

    void drag(float dx, float dy) {
        View top = getTopView();
        if (top == null) {
            return;
        }
        dragX = canScrollHorizontal ? dx : 0f;
        dragY = canScrollVertical ? dy : 0f;
        place(top, 0);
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
            swipeOut(direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        } else {
            animateTop(0f, 0f, Duration.Normal.duration, new LinearInterpolator(), listener::onCardCanceled);
        }
    }

    private void swipeOut(final Direction direction, int duration, Interpolator interpolator) {
        listener.onCardDisappeared(getTopView(), topPosition);
        float x = direction == Direction.Left ? -2f * getWidth() : direction == Direction.Right ? 2f * getWidth() : dragX;
        float y = direction == Direction.Top ? -2f * getHeight() : direction == Direction.Bottom ? 2f * getHeight() : dragY;
        animateTop(x, y, duration, interpolator, () -> {
            dragX = 0f;
            dragY = 0f;
            topPosition = Math.min(topPosition + 1, getItemCount());
            listener.onCardSwiped(direction);
            requestLayout();
        });
    }

    /** The card just laid out on top comes in from the setting's side. */
    private void rewindIn() {
        RewindAnimationSetting setting = rewindAnimationSetting;
        dragX = setting.direction == Direction.Left ? -getWidth() : setting.direction == Direction.Right ? getWidth() : 0f;
        dragY = setting.direction == Direction.Top ? -getHeight() : setting.direction == Direction.Bottom ? getHeight() : 0f;
        place(getTopView(), 0);
        animateTop(0f, 0f, setting.duration, setting.interpolator, () -> {
            listener.onCardRewound();
            appearedPosition = topPosition;
            listener.onCardAppeared(getTopView(), topPosition);
        });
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
