package com.teltetia.qeep.client.android.view.widget.inapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.LocalPersistent;

public abstract class BaseInAppNotificationView extends RelativeLayout {
    /**
     * Milliseconds before autoCloseRunnable runs after scheduleAutoHide.
     */
    protected static final long AUTO_HIDE_TIMEOUT = 3000;

    protected Runnable autoCloseRunnable;
    protected GestureDetector gestureDetector;
    protected TextView messageView;
    OnRemoveNotificationListener mListener;
    View container;

    public BaseInAppNotificationView(Context context) {
        this(context, null);
    }

    public BaseInAppNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseInAppNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gestureDetector = new GestureDetector(context, new OnSwipeListener());
        init(context);
    }

    protected void init(final Context context) {
        // Starts hidden. Subclasses make it visible and call scheduleAutoHide once the content is
        // ready.
        setVisibility(GONE);

        // setupLayout runs from the constructor, before subclass field initializers. Subclass
        // fields it assigns must have no initializer, or they are reset afterwards.
        View layout = inflate(context, layoutRes(), this);
        if (layout != null)
            setupLayout(layout);

        // Auto-hide takes the same path as a swipe up or right.
        autoCloseRunnable = this::onSwipeUpOrRight;
    }

    protected void setupLayout(View rootView) {
        container = rootView.findViewById(R.id.ContainerInAppNotification);

        messageView = rootView.findViewById(R.id.in_app_notification_view_message_view);
    }

    /**
     * Set offset from the parent layout containing this view.
     *
     * @param margin offset in pixels
     */
    public void setMargin(final int margin) {
        // Zero is ignored, so this cannot reset the margin to 0.
        if (margin == 0 || container == null)
            return;

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = margin;
        }

        // Reassigned even when the type does not match, so the view gets a layout pass.
        container.setLayoutParams(layoutParams);
    }

    /**
     * Set text with notification message.
     *
     * @param messageText Text visible in TextView in notification view
     */
    public void setMessageText(final String messageText) {
        if (messageView != null)
            messageView.setText(messageText);
    }

    /**
     * Set listener for remove notification event.
     *
     * @param listener Listener which want to know when notification is not visible
     */
    public void setOnRemoveNotificationListener(OnRemoveNotificationListener listener) {
        mListener = listener;
    }

    /**
     * Shared by swipe and auto-hide. Drops every pending auto-hide post, then notifies the
     * listener at most once. When detached, nothing is reported and the listener is kept.
     */
    public void onSwipeUpOrRight() {
        if (autoCloseRunnable != null)
            removeCallbacks(autoCloseRunnable);

        if (!isAttachedToWindow())
            return;

        if (mListener != null) {
            mListener.onRemoveNotification(BaseInAppNotificationView.this);
            mListener = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and its result decides whether the event is
        // consumed.
        if (gestureDetector != null)
            return gestureDetector.onTouchEvent(event);
        else
            return super.onTouchEvent(event);
    }

    protected abstract int layoutRes();

    protected void scheduleAutoHide() {
        // Each call posts another copy; onSwipeUpOrRight removes all pending copies.
        postDelayed(autoCloseRunnable, AUTO_HIDE_TIMEOUT);
    }

    /**
     * When user click the notification add extra work here which must be done before listener in {@link OnRemoveNotificationListener}
     * is notified about removing notification from the parent view.
     */
    protected void onSingleTapExtraWork() {
    };

    public interface OnRemoveNotificationListener {
        void onRemoveNotification(View view);
    }

    public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Recorded under the concrete subclass name, before the extra work and the removal.
            LocalPersistent.getInstance().addScreenToHistory(BaseInAppNotificationView.this.getClass().getSimpleName());
            onSingleTapExtraWork();

            // The listener is cleared after notifying, so a later auto-hide or swipe reports
            // nothing more.
            if (mListener != null) {
                mListener.onRemoveNotification(BaseInAppNotificationView.this);
                mListener = null;
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling without a first event is ignored.
            if (e1 != null && e2 != null)
                return onSwipe(getDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY()));
            else
                return false;
        }

        boolean onSwipe(Direction direction) {
            // Only up and right dismiss; down and left are not consumed.
            if (direction == Direction.right || direction == Direction.up) {
                onSwipeUpOrRight();
                return true;
            }

            return false;
        }

        Direction getDirection(float x1, float y1, float x2, float y2) {
            double angle = getAngle(x1, y1, x2, y2);
            return Direction.get(angle);
        }

        double getAngle(float x1, float y1, float x2, float y2) {
            // y is flipped because screen y grows downward. The two 180° shifts add up to 360, so
            // the result is the counter-clockwise angle in [0, 360). Example: a drag from (0,100)
            // to (0,0) gives 90°, which is up; one from (0,0) to (100,0) gives 0°, which is right.
            double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
            return (rad * 180 / Math.PI + 180) % 360;
        }
    }

    public enum Direction {
        up, down, left, right;

        /**
         * Returns a direction given an angle.
         * Directions are defined as follows:
         * <pre>
         * Up: [45, 135]
         * Right: [0,45] and [315, 360[
         * Down: [225, 315]
         * Left: [135, 225]
         * </pre>
         *
         * @param angle an angle from 0 to 360 - e
         * @return the direction of an angle
         */
        public static Direction get(double angle) {
            // Ranges are half-open [init, end), so each boundary goes to the later range: 45 is
            // up, 135 left, 225 down and 315 right. 360 never occurs, since getAngle reduces
            // modulo 360.
            if (inRange(angle, 45, 135))
                return Direction.up;
            else if (inRange(angle, 0, 45) || inRange(angle, 315, 360))
                return Direction.right;
            else if (inRange(angle, 225, 315))
                return Direction.down;
            else
                return Direction.left;
        }

        /**
         * @param angle an angle
         * @param init  the initial bound
         * @param end   the final bound
         * @return returns true if the given angle is in the interval [init, end).
         */
        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }
}
