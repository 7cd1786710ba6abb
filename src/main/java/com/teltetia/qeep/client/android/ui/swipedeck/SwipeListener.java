package com.teltetia.qeep.client.android.ui.swipedeck;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

/**
 * Swipe listener that handles finger-based swipes and rotations.
 */
public class SwipeListener
implements View.OnTouchListener {

	/**
	 * Set once a swipe-off starts; from then on every touch is ignored and returns false.
	 */
	private boolean deactivated;

	/**
	 * Rotation equals this value when the card is half of parentWidth from initialX, e.g. 15
	 * degrees at 540px on a 1080px parent, 7.5 at 270px.
	 */
	private float ROTATION_DEGREES = 15.f;
	/**
	 * Share of parentWidth the card's left edge must move for a side view to reach full alpha,
	 * e.g. 0.33 of 1080px is about 356px.
	 */
	float OPACITY_END = 0.33f;
	/**
	 * The android view that's getting swiped around, and the views shown
	 * behind it.
	 */
	private View card, leftView, rightView;
	/**
	 * The parent of the card, required to know its width.
	 */
	private ViewGroup parent;
	private boolean click = true;
	/**
	 * Required for identification when having multiple pointers (fingers)
	 */
	private int mActivePointerId;
	/**
	 * The x,y pos of the card at its initial pos
	 */
	private float initialX, initialY;

	/**
	 * The width of the parent cached for performance reasons.
	 */
	private float parentWidth;
	/**
	 * The x pos when the finger first touched the screen.
	 */
	private float initialXPress;

	/**
	 * The y pos when the finger first touched the screen.
	 */
	private float initialYPress;

	/**
	 * The callback for getting events on this swipe listener.
	 */
	SwipeCallback callback;

	private int paddingLeft;

	/**
	 * The callback interface for getting events when swiping.
	 */
	public static interface SwipeCallback {
		public void cardSwipedLeft();

		public void cardSwipedRight();

		public void cardOffScreen();

		public void cardActionDown();

		public void cardActionUp();
	}

	public SwipeListener(View cardView, SwipeCallback cb, float initX, float initY, float rotation, float opacityEnd) {
		card = cardView;
		initialX = initX;
		initialY = initY;
		callback = cb;
		parent = (ViewGroup) cardView.getParent();
		// Reads the parent's width now; if the parent has not been laid out yet it is 0, and the
		// rotation and alpha divisions yield infinite or NaN values.
		parentWidth = parent.getWidth();
		ROTATION_DEGREES = rotation;
		OPACITY_END = opacityEnd;
		paddingLeft = ((ViewGroup) cardView.getParent()).getPaddingLeft();
	}

	public SwipeListener(View cardView, SwipeCallback cb, float initX, float initY, float rotation, float opacityEnd,
					int screenWidth) {
		card = cardView;
		initialX = initX;
		initialY = initY;
		callback = cb;
		parent = (ViewGroup) cardView.getParent();
		// The given width replaces the parent's measured width in every threshold, rotation and
		// off-screen target.
		parentWidth = screenWidth;
		ROTATION_DEGREES = rotation;
		OPACITY_END = opacityEnd;
		paddingLeft = ((ViewGroup) cardView.getParent()).getPaddingLeft();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (deactivated) {
			return false;
		}

		// ACTION_MASK strips the pointer index bits, so a second finger's down or up matches the
		// POINTER cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				click = true;
				view.clearAnimation();

				mActivePointerId = event.getPointerId(0);

				final float xPos = event.getX();
				final float yPos = event.getY();

				int pointerIndex = event.findPointerIndex(mActivePointerId);

				if (pointerIndex == 0) {
					callback.cardActionDown();
				}

				initialXPress = xPos;
				initialYPress = yPos;

				return true;
			}
			// Returning false for extra fingers leaves the drag to the first pointer alone.
			case MotionEvent.ACTION_POINTER_DOWN: {
				return false;
			}
			case MotionEvent.ACTION_UP: {
				checkCardForEvent();

				int pointerIndex = event.findPointerIndex(mActivePointerId);
				if (pointerIndex == 0) {
					callback.cardActionUp();
				}

				if (click) {
					view.performClick();
				}

				return true;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				return false;
			}
			case MotionEvent.ACTION_MOVE: {
				int pointerIndex = event.findPointerIndex(mActivePointerId);
				// Only the pointer at index 0 moves the card; other moves are still consumed.
				if (pointerIndex < 0 || pointerIndex > 0) {
					break;
				}

				final float xPos = event.getX(pointerIndex);
				final float yPos = event.getY(pointerIndex);

				final float moveX = xPos - initialXPress;
				final float moveY = yPos - initialYPress;
				// Skips moves while the press point truncates to (0,0), the fields' value before
				// any ACTION_DOWN.
				if ((int) initialXPress == 0 && (int) initialYPress == 0) {
					break;
				}

				// When the listener sits on the card, event coordinates are relative to the card,
				// which has already followed the finger, so the offset from the press point is the
				// step since the last event.
				final float newCardPosX = card.getX() + moveX;
				final float newCardPosY = card.getY() + moveY;

				float summerizeMove = Math.abs(newCardPosX - initialX) + Math.abs(newCardPosY - initialY);
				// Once the card has moved more than 5px in total from its initial position the gesture is no longer a click.
				if (Math.abs(summerizeMove) > 5) {
					click = false;
				}

				card.setX(newCardPosX);
				card.setY(newCardPosY);

				// distobjectX is the displacement after the first movement.
				// It is 0 at first move and can be negative or positive
				// based on movement direction
				final float distobjectX = newCardPosX - initialX;

				// Now set the rotation based on the distance from the
				// initial position, i.e. if the card moves to the right, the
				// distance will be positive and rotation will also be positive
				// based on how much it has moved. If the card moves to the left,
				// it is negative and is rotated counter clockwise.
				final float rotation = (ROTATION_DEGREES * 2.f * distobjectX) / parentWidth;
				card.setRotation(rotation);

				if (rightView != null && leftView != null) {
					// Change the opacity of the underlying layouts
					// Set a percentage of the left edge of the card
					final float alpha = (newCardPosX - paddingLeft) / (parentWidth * OPACITY_END);

					// Set the alpha value for the left and right views
					rightView.setAlpha(alpha);
					leftView.setAlpha(-alpha);
				}

				break;
			}
			default:
				return false;
		}
		return true;
	}

	/**
	 * Checks if the card has been swiped far enough to be considered swiped
	 * off, or if it should be animated back to the center.
	 */
	public void checkCardForEvent() {
		// Decided by the card's centre: on a 1080px parent, below 270 counts as left, above 810 as
		// right, anything between snaps back.
		if (cardBeyondLeftBorder()) {
			animateOffScreenLeft(160).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					callback.cardOffScreen();
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
			// The swipe callback fires at once, cardOffScreen only after the 160ms animation ends.
			callback.cardSwipedLeft();
			deactivated = true;
		} else if (cardBeyondRightBorder()) {
			animateOffScreenRight(160).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					callback.cardOffScreen();
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
			callback.cardSwipedRight();
			deactivated = true;
		} else {
			resetCardPosition();
		}
	}

	/**
	 * If the card is beyond the left border.
	 */
	private boolean cardBeyondLeftBorder() {
		return (card.getX() + (card.getWidth() / 2) < ((parentWidth / 4.f)));
	}

	/**
	 * If the card is beyond the right border.
	 */
	private boolean cardBeyondRightBorder() {
		return (card.getX() + (card.getWidth() / 2) > (parentWidth / 4.f) * 3.f);
	}

	/**
	 * Resets the card position back to its default.
	 */
	private ViewPropertyAnimator resetCardPosition() {
		if (rightView != null) {
			rightView.setAlpha(0);
		}
		if (leftView != null) {
			leftView.setAlpha(0);
		}

		// Side views hide at once; the card returns over 200ms with a slight overshoot.
		return card.animate().setDuration(200).setInterpolator(new OvershootInterpolator(1.5f))
			.x(initialX).y(initialY).rotation(0);
	}

	/**
	 * Animates the card off the left of the screen.
	 * 
	 * @return The animator for the card, this can be used to set a listener for animating the
	 * card off screen.
	 */
	public ViewPropertyAnimator animateOffScreenLeft(int duration) {
		// Moves the card to -parentWidth, past the left edge whenever the card is no wider than
		// the parent, and to y 0 rather than initialY.
		return card.animate().setDuration(duration).x(-parentWidth).y(0)
			.rotation(-30.f);
	}

	/**
	 * Animates the card off the right of the screen.
	 * 
	 * @return The animator for the card, this can be used to set a listener for animating the
	 * card off screen.
	 */
	public ViewPropertyAnimator animateOffScreenRight(int duration) {
		return card.animate().setDuration(duration).x(parentWidth * 2).y(0)
			.rotation(30.f);
	}

	/**
	 * Sets a view to appear "behind" the card, and only be allowed to appear as much as the
	 * card is swiped to the right (its alpha value in relation to its default pos and the end
	 * pos.).
	 * 
	 * @param image
	 * 		An image that is to appear when the item is swiped to the right.
	 */
	public void setRightView(View image) {
		rightView = image;
	}

	/**
	 * Sets a view to appear "behind" the card, and only be allowed to appear as much as the
	 * card is swiped to the left (its alpha value in relation to its default pos and the end
	 * pos.).
	 * 
	 * @param image
	 * 		An image that is to appear when the item is swiped to the left.
	 */
	public void setLeftView(View image) {
		leftView = image;
	}

}
