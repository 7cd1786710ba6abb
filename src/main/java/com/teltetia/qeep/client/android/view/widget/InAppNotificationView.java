package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.events.DeepLinkEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepLink;

/**
 * Banner that starts hidden, appears once its image has been handled, and closes on tap, an up or
 * right swipe, or after AUTO_HIDE_TIMEOUT ms. The remove listener is called at most once.
 */
public class InAppNotificationView extends RelativeLayout {

    /**
     * Milliseconds from becoming visible until the automatic close.
     */
    private static final long AUTO_HIDE_TIMEOUT = 3000;

    /**
     * Main content layout wrapper
     */
    LinearLayout notificationContainer;

    /**
     * Round image shown in the notification
     */
    ImageView notificationRoundImage;

    /**
     * TextView for showing messageText in case show notification
     */
    TextView notificationMessageTextView;

    TextView watermark;

    private boolean locked;
    /**
     * Listener handler that notifies about removing this view from its parent
     */
    OnRemoveNotificationListener mListener;

    private GestureDetector gestureDetector;

    private Runnable autoCloseRunnable;

    private QeepLink deepLink;

    public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LocalPersistent.getInstance().addScreenToHistory(InAppNotificationView.this.getClass().getSimpleName());
            sendDeepLinkEventIfNeed();
            if (mListener != null) {
                mListener.onRemoveNotification(InAppNotificationView.this);
                // Cleared after the call so a pending auto-close or a swipe cannot report the same
                // removal twice.
                mListener = null;
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Either event may be null, so the fling is reported as unhandled.
            if (e1 == null || e2 == null) {
                return false;
            }
            return onSwipe(getDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY()));
        }

        boolean onSwipe(Direction direction) {
            // Only up and right dismiss; down and left swipes are ignored.
            if (direction == Direction.right || direction == Direction.up) {
                onSwipeUpOrRight();
                return true;
            }
            return false;
        }

        /**
         * Returns the direction given first and final touch coordinates
         */
        Direction getDirection(float x1, float y1, float x2, float y2) {
            double angle = getAngle(x1, y1, x2, y2);
            return Direction.get(angle);
        }

        /**
         * Finds the angle between two points in the plane (x1,y1) and (x2, y2)
         * The angle is measured with 0/360 being the X-axis to the right, angles
         * increase counter clockwise.
         */
        double getAngle(float x1, float y1, float x2, float y2) {
            // Screen y grows downward, so y1 - y2 makes an upward move positive. Adding PI and
            // then 180 degrees modulo 360 yields the atan2 angle in [0, 360). For example, (0,100)
            // to (0,0) gives 90, which is up, and (0,0) to (100,0) gives 0, which is right.
            double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
            return (rad * 180 / Math.PI + 180) % 360;
        }

    }

    public enum Direction {
        up,
        down,
        left,
        right;

        /**
         * Returns a direction given an angle.
         * Directions are defined as follows:
         * <p/>
         * Up: [45, 135)
         * Right: [0, 45) and [315, 360)
         * Down: [225, 315)
         * Left: otherwise
         *
         * @param angle an angle from 0 to 360
         * @return the direction of an angle
         */
        public static Direction get(double angle) {
            // Angles in [135, 225) fall through to left, and so would anything outside [0, 360).
            if (inRange(angle, 45, 135)) {
                return Direction.up;
            } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                return Direction.right;
            } else if (inRange(angle, 225, 315)) {
                return Direction.down;
            } else {
                return Direction.left;
            }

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

    /**
     * Notified when this view should be removed from its parent
     */
    public interface OnRemoveNotificationListener {
        void onRemoveNotification(View view);
    }

    public InAppNotificationView(Context context) {
        this(context, null);
    }

    public InAppNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InAppNotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new OnSwipeListener());

        init(context);
    }

    /**
     * Initialize InAppNotificationView with some default values and inflate
     * needed layout
     *
     * @param context - context of InAppNotificationView
     */
    private void init(Context context) {
        // Hidden until setImageUrl makes the view visible.
        setVisibility(GONE);
        View view = inflate(context, R.layout.view_in_app_message, this);
        notificationContainer = (LinearLayout) view.findViewById(R.id.ContainerInAppNotification);
        notificationRoundImage = (ImageView) view.findViewById(R.id.InAppNotificationRoundImage);
        notificationMessageTextView = (TextView) view.findViewById(R.id.InAppNotificationMessageTextView);
        watermark = (TextView) view.findViewById(R.id.watermark);
        // One stored instance is needed because removeCallbacks matches by identity. A fresh
        // lambda per call could never be cancelled.
        autoCloseRunnable = this::onSwipeUpOrRight;
    }

    /**
     * Set listener for this view
     */
    public void setOnRemoveNotificationListener(OnRemoveNotificationListener listener) {
        this.mListener = listener;
    }

    /**
     * Set top margin of the notification container
     */
    public void setMargin(int marginTop) {
        // Zero means "keep the layout's margin", so this cannot reset the margin to 0. The cast
        // requires the container's parent to be a RelativeLayout.
        if (marginTop != 0 && notificationContainer != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) notificationContainer.getLayoutParams();
            lp.topMargin = marginTop;
            notificationContainer.setLayoutParams(lp);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * SetImage in InAppNotificationView
     *
     * @param imageUrl - image Url of the picture to show
     */
    public void setImageUrl(String imageUrl) {
        // The view becomes visible only when the image callback fires, whether the load succeeds
        // or fails. The auto-hide timer starts at that moment, not at this call.
        if (!TextUtils.isEmpty(imageUrl)) {
            PhotoUtils.setImageWithPicasso(Uri.parse(imageUrl), notificationRoundImage, true,
                    success -> {
                        // The watermark appears only for a successful load while locked is true.
                        // setLocked must therefore be called before the load finishes.
                        if (success && watermark != null && locked) {
                            watermark.setVisibility(VISIBLE);
                        }
                        setVisibility(View.VISIBLE);
                        scheduleAutoHide();
                    });
        } else {
            setVisibility(View.VISIBLE);
            scheduleAutoHide();
        }
    }

    private void scheduleAutoHide() {
        postDelayed(autoCloseRunnable, AUTO_HIDE_TIMEOUT);
    }

    /**
     * Set MessageText in InAppNotification View
     *
     * @param messageTextViewValue - current TextValue
     */
    public void setMessageText(String messageTextViewValue) {
        // Null or empty text is ignored and any earlier text stays.
        if (TextUtils.isEmpty(messageTextViewValue)) {
            return;
        }

        if (notificationMessageTextView == null) {
            return;
        }

        notificationMessageTextView.setText(messageTextViewValue);
    }

    private void sendDeepLinkEventIfNeed() {
        if (deepLink == null) {
            return;
        }

        EventBus.post(new DeepLinkEvent(deepLink));
    }

    public void setQeepLinkUri(QeepLink qeepLink) {
        this.deepLink = qeepLink;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void onSwipeUpOrRight() {
        if (autoCloseRunnable != null) {
            // Cancels the pending auto-close so a manual dismissal does not trigger a second close
            // later.
            removeCallbacks(autoCloseRunnable);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Detached views are not reported as removed, and the listener is kept in that case.
            if (isAttachedToWindow()) {
                if (mListener != null) {
                    mListener.onRemoveNotification(InAppNotificationView.this);
                    mListener = null;
                }
            }
        } else {
            if (mListener != null) {
                mListener.onRemoveNotification(InAppNotificationView.this);
                mListener = null;
            }
        }
    }
}
