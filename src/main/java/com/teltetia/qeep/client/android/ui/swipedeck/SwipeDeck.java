package com.teltetia.qeep.client.android.ui.swipedeck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards taken from an adapter, one after another. The top card can be swiped to either
 * side with the finger or by a call; then the next card of the adapter joins the stack at the
 * bottom. The adapter's count is read again each time, so items appended later are shown.
 */
public class SwipeDeck extends FrameLayout {

	/**
	 * Number of cards laid out at the same time.
	 */
	private static final int NUMBER_OF_CARDS = 3;
	private static final float ROTATION_DEGREES = 15.f;
	private static final float OPACITY_END = 0.33f;
	private static final float CARD_SPACING_PX = 15.f;

	private Adapter adapter;
	private int nextAdapterCard;
	private SwipeEventCallback eventCallback;
	private boolean hardwareAccelerationEnabled;

	private View topCard;
	private SwipeListener topCardListener;

	public interface SwipeEventCallback {
		void cardSwipedLeft(int position);

		void cardSwipedRight(int position);

		void cardsDepleted();

		void cardActionDown();

		void cardActionUp();
	}

	public SwipeDeck(Context context) {
		super(context);
	}

	public SwipeDeck(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		this.nextAdapterCard = 0;
		removeAllViews();
		topCard = null;
		topCardListener = null;
		fillDeck();
	}

	public void setEventCallback(SwipeEventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}

	public void setHardwareAccelerationEnabled(boolean hardwareAccelerationEnabled) {
		this.hardwareAccelerationEnabled = hardwareAccelerationEnabled;
	}

	/**
	 * Throws the top card off to the left, as a swipe would.
	 */
	public void swipeTopCardLeft(int duration) {
		if (topCardListener != null) {
			final SwipeListener listener = topCardListener;
			topCardListener = null;
			listener.animateOffScreenLeft(duration).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					removeTopCard();
				}
			});
			notifySwiped(false);
		}
	}

	/**
	 * Throws the top card off to the right, as a swipe would.
	 */
	public void swipeTopCardRight(int duration) {
		if (topCardListener != null) {
			final SwipeListener listener = topCardListener;
			topCardListener = null;
			listener.animateOffScreenRight(duration).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					removeTopCard();
				}
			});
			notifySwiped(true);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int count = getChildCount();
		// The last child is drawn on top; the ones below are shifted down a little.
		for (int i = 0; i < count; i++) {
			getChildAt(i).setTranslationY((count - 1 - i) * CARD_SPACING_PX);
		}
		if (count > 0 && getChildAt(count - 1) != topCard) {
			attachTopCard(getChildAt(count - 1));
		}
	}

	/**
	 * Adds cards from the adapter at the bottom of the stack until it is full or the adapter has no
	 * more.
	 */
	private void fillDeck() {
		while (adapter != null && getChildCount() < NUMBER_OF_CARDS && nextAdapterCard < adapter.getCount()) {
			View card = adapter.getView(nextAdapterCard, null, this);
			card.setTag(nextAdapterCard);
			if (hardwareAccelerationEnabled) {
				card.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
			addView(card, 0);
			nextAdapterCard++;
		}
		requestLayout();
	}

	private void attachTopCard(View card) {
		topCard = card;
		topCardListener = new SwipeListener(card, new SwipeListener.SwipeCallback() {
			@Override
			public void cardSwipedLeft() {
				topCardListener = null;
				notifySwiped(false);
			}

			@Override
			public void cardSwipedRight() {
				topCardListener = null;
				notifySwiped(true);
			}

			@Override
			public void cardOffScreen() {
				removeTopCard();
			}

			@Override
			public void cardActionDown() {
				if (eventCallback != null) {
					eventCallback.cardActionDown();
				}
			}

			@Override
			public void cardActionUp() {
				if (eventCallback != null) {
					eventCallback.cardActionUp();
				}
			}
		}, card.getX(), card.getY(), ROTATION_DEGREES, OPACITY_END);
		card.setOnTouchListener(topCardListener);
	}

	private void notifySwiped(boolean right) {
		if (eventCallback != null && topCard != null) {
			int position = (Integer) topCard.getTag();
			if (right) {
				eventCallback.cardSwipedRight(position);
			} else {
				eventCallback.cardSwipedLeft(position);
			}
		}
	}

	private void removeTopCard() {
		if (topCard != null) {
			removeView(topCard);
			topCard = null;
		}
		fillDeck();
		if (getChildCount() == 0 && eventCallback != null) {
			eventCallback.cardsDepleted();
		}
	}
}
