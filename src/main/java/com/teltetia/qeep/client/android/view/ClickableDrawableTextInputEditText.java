/*
 * An edit text that detects taps on its compound drawables and reports the tapped side to a
 * DrawableClickListener. setCompoundDrawables records the four drawables, and onTouchEvent checks
 * them on ACTION_DOWN in the order bottom, top, left, right. Top and bottom taps are reported and
 * still passed to the normal touch handling. Left and right taps, when a listener is set, cancel
 * the event and return false.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textfield.TextInputEditText;

public class ClickableDrawableTextInputEditText extends TextInputEditText {
    /**
     * These hold the coordinates of the last ACTION_DOWN and are read by hitsVerticalDrawable.
     */
    int actionX;
    int actionY;
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableBottom;
    private Drawable drawableTop;
    private DrawableClickListener clickListener;

    public ClickableDrawableTextInputEditText(Context context) {
        super(context);
    }

    public ClickableDrawableTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableDrawableTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        drawableLeft = left;
        drawableRight = right;
        drawableTop = top;
        drawableBottom = bottom;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
            if (drawableBottom != null && hitsVerticalDrawable(drawableBottom, true)) {
                if (clickListener != null) {
                    clickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }
            if (drawableTop != null && hitsVerticalDrawable(drawableTop, false)) {
                if (clickListener != null) {
                    clickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }
            if (drawableLeft != null) {
                Rect bounds = drawableLeft.getBounds();
                // Extra touch area of 20dp around the drawable
                int delta = (int) (20 * getResources().getDisplayMetrics().density + 0.5);
                int x = actionX;
                int y = actionY;
                // A touch outside the bounds is shifted back by delta. An axis that would reach
                // zero or below keeps its raw value, and y is lowered to x when x is smaller. For
                // example, with delta 40 a touch at (50, 70) gives x 10 and y 30, then y becomes
                // 10, which lies inside 48-pixel bounds at the origin.
                if (!bounds.contains(actionX, actionY)) {
                    x = actionX - delta;
                    y = actionY - delta;
                    if (x <= 0) {
                        x = actionX;
                    }
                    if (y <= 0) {
                        y = actionY;
                    }
                    if (x < y) {
                        y = x;
                    }
                }
                if (bounds.contains(x, y)) {
                    // Without a listener, the tap is not consumed and falls through to the
                    // right-side check.
                    if (clickListener != null) {
                        clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                        event.setAction(MotionEvent.ACTION_CANCEL);//use this to prevent the keyboard from coming up
                        return false;
                    }
                }
            }
            if (drawableRight != null) {
                Rect bounds = drawableRight.getBounds();
                // Extra touch area of 20dp around the drawable
                int delta = (int) (20 * getResources().getDisplayMetrics().density + 0.5);
                // The right side is measured from the right edge instead. For example, with width
                // 400 and delta 40, a touch at (370, 60) gives x -10, which is raised to 30, and y
                // 20.
                int x = actionX + delta;
                int y = actionY - delta;
                x = getWidth() - x;
                if (x <= 0) {
                    x += delta;
                }
                if (y <= 0) {
                    y = actionY;
                }
                if (bounds.contains(x, y)) {
                    if (clickListener != null) {
                        clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                        event.setAction(MotionEvent.ACTION_CANCEL);//use this to prevent the keyboard from coming up
                        return false;
                    }
                }
                // When a right drawable exists, the event is handed to the normal handler here
                // whether or not it was hit.
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The stored touch point is turned into the drawable's own coordinates. The drawable is
     * centred between the compound paddings horizontally and sits at the top padding, or just
     * above the bottom padding.
     */
    private boolean hitsVerticalDrawable(Drawable drawable, boolean bottom) {
        Rect bounds = drawable.getBounds();
        int hspace = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int left = getCompoundPaddingLeft() + (hspace - bounds.width()) / 2;
        int top = bottom ? getHeight() - getPaddingBottom() - bounds.height() : getPaddingTop();
        return bounds.contains(actionX - left, actionY - top);
    }

    /**
     * The drawable references are dropped before the superclass finalizer runs.
     */
    @Override
    protected void finalize() throws Throwable {
        drawableRight = null;
        drawableBottom = null;
        drawableLeft = null;
        drawableTop = null;
        super.finalize();
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }
}
