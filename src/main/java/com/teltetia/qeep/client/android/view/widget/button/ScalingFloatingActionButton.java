/*
 * Floating action button that shrinks to 80% scale while pressed. It grows back to full size on
 * release, on cancel, or when the finger moves outside the bounds recorded at press time. Touch
 * handling only drives the animation, and every event is still passed to the superclass.
 */
package com.teltetia.qeep.client.android.view.widget.button;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScalingFloatingActionButton extends FloatingActionButton {
    /**
     * Duration in milliseconds of each shrink or restore animation.
     */
    public static final long FAB_ANIMATION_DURATION = 100;

    public ScalingFloatingActionButton(@NonNull Context context) {
        super(context);
    }

    public ScalingFloatingActionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalingFloatingActionButton(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Button bounds in parent coordinates, captured on ACTION_DOWN and used by ACTION_MOVE for the
     * outside check.
     */
    private Rect rect;

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rect = new Rect(getLeft(), getTop(), getRight(), getBottom());
            // Cancelling first stops any running scale, so the new animation starts from the
            // current scale instead of competing with it.
            animate().cancel();
            animate().scaleX(0.8f).setDuration(FAB_ANIMATION_DURATION).start();
            animate().scaleY(0.8f).setDuration(FAB_ANIMATION_DURATION).start();
        }
        if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
            animate().cancel();
            animate().scaleX(0.8f).setDuration(FAB_ANIMATION_DURATION).start();
            animate().scaleY(0.8f).setDuration(FAB_ANIMATION_DURATION).start();
        }
        if (event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
            animate().cancel();
            animate().scaleX(1f).setDuration(FAB_ANIMATION_DURATION).start();
            animate().scaleY(1f).setDuration(FAB_ANIMATION_DURATION).start();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Event coordinates are local, so adding left and top moves them into the parent
            // coordinates of rect. For example, with bounds 100,200,156,256 and x=60 the check
            // gets 160, which is not below 156, so the button restores.
            if (!rect.contains(this.getLeft() + (int) event.getX(),
                    this.getTop() + (int) event.getY())) {
                animate().cancel();
                animate().scaleX(1f).setDuration(FAB_ANIMATION_DURATION).start();
                animate().scaleY(1f).setDuration(FAB_ANIMATION_DURATION).start();
            }
        }
        //if the user release
        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            animate().cancel();
            animate().scaleX(1f).setDuration(FAB_ANIMATION_DURATION).start();
            animate().scaleY(1f).setDuration(FAB_ANIMATION_DURATION).start();
        }

        // Returning the superclass result keeps normal click handling working alongside the scale
        // animation.
        return super.onTouchEvent(event);
    }
}
