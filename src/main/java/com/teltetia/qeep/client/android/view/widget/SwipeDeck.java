/*
 * A two-card deck in which the top card follows drag gestures, tilting around a point below the
 * view, and either flies off to one side or snaps back. A fast horizontal fling or performSwipe
 * sends the card off screen; releasing without a fling animates it back to rest. A provider binds
 * values to the cards and receives the drag, swipe, undo and click callbacks. onLayout requires
 * exactly two children and assigns the card fields, so it must run before any touch, swipe or data
 * call. swipeInProgress blocks touch input while a fly-out animation is running.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.GestureDetectorCompat;

public class SwipeDeck<T> extends ViewGroup {

  private static final int DEGREES_HALF_CIRCLE = 180;
  private static final int CARD_SNAP_BACK_ANIMATION_DURATION_MILLIS = 300;
  private static final int CARD_FLYIN_OR_OUT_ANIMATION_DURATION_MILLIS = 500;
  private static final int CARD_UNDO_DURATION_MILLIS = 1;
  private static final int CARD_ROTATION_CENTER_DISTANCE_DP = 300;
  /**
   * Static and shared by every instance: -1 means not yet converted, and the first constructor
   * turns 300dp into pixels using that instance's display metrics.
   */
  private static int CARD_ROTATION_CENTER_DISTANCE_PX = -1;

  private View topCard;

  private View nextCard;

  /**
   * Twenty times the platform's minimum fling velocity, in pixels per second; getContext() is
   * usable here because field initializers run after the super constructor.
   */
  private final int MINIMUM_FLING_VELOCITY = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 20;

  private SwipeDeckProvider<T> provider;
  /**
   * Set in onLayout to the horizontal center plus the top card's height and width; for bounds
   * 0..1080 and an 800x1000 card this is 540+1000+800 = 2340 px.
   */
  private int xTranslationToOutsideArea;

  private boolean swipeInProgress = false;

  public interface SwipeDeckProvider<T> {

    void resetAnimation(final boolean complete);

    void onTranslatedX(final float translation);

    void onSwipeCompleted(final T current, final boolean positive, final boolean fromUserInteraction);

    void onUndoCompleted(final T current, final boolean undoPositive);

    void onClick(final View topCard);

    void setCardValue(final View card, final T value);

    T getCurrentValue();

    T getNextValue();

    T getPreviousValue();
  }

  /**
   * Tilt angle in degrees from atan2(x, h/2 + R - y), where R is the rotation center distance in
   * pixels; for h=1000, R=900, x=300 and y=0, that is atan2(300, 1400), about 12.1 degrees. A
   * rightward drag therefore gives a clockwise tilt.
   */
  private static float getCardRotationForTargetCoors(final float x, final float y, final float totalSwipeAreaHeight) {
    return (float) Math.toDegrees(Math.atan2(x, totalSwipeAreaHeight / 2 + CARD_ROTATION_CENTER_DISTANCE_PX - y));
  }

  /**
   * Card translation captured at finger-down, so a new drag continues from wherever the card
   * currently sits, for example partway through a snap-back.
   */
  private PointF startingDelta = null;

  private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override
    public boolean onDown(final MotionEvent e) {
      // Returning true here is required for the detector to deliver the scroll and fling events
      // that follow.
      startingDelta = new PointF(topCard.getTranslationX(), topCard.getTranslationY());
      return true;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
      if (provider != null) {
        provider.onClick(topCard);
        return true;
      }
      return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                            final float distanceY) {

      // An up event arriving through scroll snaps the card back instead of moving it.
      if (e2.getAction() == MotionEvent.ACTION_UP) {
        resetCards();
        return true;
      }

      // The new offset is the first pointer's total movement since the down event plus the offset
      // captured at down, not an accumulation of each scroll delta.
      topCard.setTranslationX(e2.getX(0) - e1.getX(0) + startingDelta.x);
      topCard.setTranslationY(e2.getY(0) - e1.getY(0) + startingDelta.y);

      float translation = topCard.getTranslationX();
      topCard.setRotation(getCardRotationForTargetCoors(translation, topCard.getTranslationY(), getHeight()));
      // Reports the horizontal offset to the provider on every drag step.
      provider.onTranslatedX(translation);

      return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
      // Only horizontal velocity counts. A slower fling returns false, so onTouchEvent sees an
      // unhandled up event and snaps the card back.
      if (Math.abs(
          velocityX) > MINIMUM_FLING_VELOCITY) {
        performSwipeInternal(velocityX > 0, true);
        return true;
      }
      provider.resetAnimation(false);
      return false;
    }
  };

  private GestureDetectorCompat gestureDetector;

  public SwipeDeck(final Context context) {
    super(context);
    gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    // Converted once per process; later instances reuse the pixel value computed by the first one.
    if (CARD_ROTATION_CENTER_DISTANCE_PX < 0) {
      CARD_ROTATION_CENTER_DISTANCE_PX = Math.round(TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, CARD_ROTATION_CENTER_DISTANCE_DP,
              getResources().getDisplayMetrics()));
    }
  }

  public SwipeDeck(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    if (CARD_ROTATION_CENTER_DISTANCE_PX < 0) {
      CARD_ROTATION_CENTER_DISTANCE_PX = Math.round(TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, CARD_ROTATION_CENTER_DISTANCE_DP,
              getResources().getDisplayMetrics()));
    }
  }

  public SwipeDeck(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    if (CARD_ROTATION_CENTER_DISTANCE_PX < 0) {
      CARD_ROTATION_CENTER_DISTANCE_PX = Math.round(TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, CARD_ROTATION_CENTER_DISTANCE_DP,
              getResources().getDisplayMetrics()));
    }
  }

  public SwipeDeckProvider<T> getProvider() {
    return provider;
  }

  public void setProvider(final SwipeDeckProvider<T> provider) {
    this.provider = provider;
  }

  @Override
  public LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
    int count = getChildCount();

    // Child 0 is always the back card and child 1 the top card, because the top card is drawn
    // last.
    if (count != 2) {
      throw new IllegalStateException("Can only work with two content items. Currently " + count);
    }

    nextCard = getChildAt(0);
    topCard = getChildAt(1);

    // Both cards are centered on the midpoint of the given bounds using their measured sizes.
    int verticalCenter = (b + t) / 2;
    int horizontalCenter = (r + l) / 2;

    int nextWidth = nextCard.getMeasuredWidth();
    int nextHeight = nextCard.getMeasuredHeight();
    int topWidth = topCard.getMeasuredWidth();
    int topHeight = topCard.getMeasuredHeight();

    nextCard.layout(horizontalCenter - nextWidth / 2, verticalCenter - nextHeight / 2,
        horizontalCenter + nextWidth / 2, verticalCenter + nextHeight / 2);
    topCard.layout(horizontalCenter - topWidth / 2, verticalCenter - topHeight / 2, horizontalCenter + topWidth / 2,
        verticalCenter + topHeight / 2);

    xTranslationToOutsideArea = horizontalCenter + topHeight + topWidth;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {

    // Returning false during a fly-out means the deck does not consume the gesture.
    if (isSwipeInProgress()) {
      return false;
    }

    boolean eventResult = gestureDetector.onTouchEvent(event);

    // Start animation to snap back for case "drag then release finger without swipe".
    if (!eventResult && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        ) {
      resetCards();
      return true;
    }

    return eventResult;
  }

  private int getXTranslationToOutsideArea() {
    return xTranslationToOutsideArea;
  }

  /**
   * Animates the top card back to rest with an overshoot; when it finishes, it tells the provider
   * the reset is complete and clears the in-progress flag.
   */
  private void resetCards() {
    topCard.animate()
        .rotation(0).translationX(0)
        .translationY(0)
        .setDuration(CARD_SNAP_BACK_ANIMATION_DURATION_MILLIS)
        .setInterpolator(new OvershootInterpolator())
        .withEndAction(new Runnable() {
          @Override
          public void run() {
            provider.resetAnimation(true);
            setSwipeInProgress(false);
          }
        })
        .start();
  }

  /**
   * Rebinds both cards from the provider's current and next values; use it after the provider's
   * data changes.
   */
  public void onDataChanged() {
    provider.setCardValue(topCard, provider.getCurrentValue());
    provider.setCardValue(nextCard, provider.getNextValue());
  }

  public void performSwipe(final boolean positive) {
    performSwipeInternal(positive, false);
  }

  private void performSwipeInternal(final boolean positive, final boolean fromUserInteraction) {

    int translationSign = positive ? 1 : -1;

    // Set before the animation starts so touches are ignored until the end action runs.
    setSwipeInProgress(true);

    // Ends the card fully outside the view, moved down by the view height, with the tilt computed
    // for that target point.
    int endTranslation = getXTranslationToOutsideArea() * translationSign;
    topCard.animate().translationX(endTranslation).translationY(getHeight()).rotation(
        getCardRotationForTargetCoors(endTranslation, getHeight(), getHeight() / 2))
        .setDuration(CARD_FLYIN_OR_OUT_ANIMATION_DURATION_MILLIS).
        withEndAction(new Runnable() {
          @Override
          public void run() {
            // The provider receives its current value at the end of the animation; the top card is
            // then returned to rest so it can show the next item.
            setSwipeInProgress(false);
            if (provider != null) {
              provider.onSwipeCompleted(provider.getCurrentValue(), positive, fromUserInteraction);
            }
            topCard.setTranslationX(0);
            topCard.setTranslationY(0);
            topCard.setRotation(0);
          }
        }).start();
  }

  /**
   * Does nothing without a provider. Otherwise it binds the previous value to the top card and the
   * current value to the back card, puts the top card back at rest immediately without animation,
   * clears the flag, and reports the undo.
   */
  public void performUndo(boolean undoPositive) {
    if (provider == null) {
      return;
    }

    provider.setCardValue(topCard, provider.getPreviousValue());
    provider.setCardValue(nextCard, provider.getCurrentValue());

    topCard.setTranslationX(0f);
    topCard.setTranslationY(0f);
    topCard.setRotation(0f);
    topCard.setEnabled(true);

    provider.resetAnimation(false);

    setSwipeInProgress(false);
    // getPreviousValue is read again here, after resetAnimation, so the callback receives whatever
    // the provider returns at this point.
    provider.onUndoCompleted(provider.getPreviousValue(), undoPositive);
  }

  public boolean isSwipeInProgress() {
    return swipeInProgress;
  }

  private void setSwipeInProgress(boolean swipeInProgress) {
    this.swipeInProgress = swipeInProgress;
  }
}
