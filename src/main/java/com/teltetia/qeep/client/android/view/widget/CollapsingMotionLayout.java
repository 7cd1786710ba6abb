/*
 * Drives a MotionLayout transition from the scroll offset of an AppBarLayout, so the layout
 * animates as the header collapses. When attached with an AppBarLayout as its direct parent, it
 * registers itself for offset changes and unregisters on detach. Each offset change is turned into
 * a progress value between expanded and collapsed, then passed on to an optional listener.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Motionlayout to collapse header inside AppBarLayout
 */
public class CollapsingMotionLayout extends MotionLayout implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Optional extra receiver that gets every offset change after this view has updated its own
     * progress.
     */
    private AppBarLayout.OnOffsetChangedListener mListener;

    public CollapsingMotionLayout(Context context) {
        super(context);
    }

    public CollapsingMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingMotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewParent parent = getParent();

        // Registers only when the direct parent is an AppBarLayout; under any other parent the
        // transition never moves with scrolling.
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();

        // Unregisters before the superclass detach so the parent AppBarLayout drops its reference
        // to this view.
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(this);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Skips the update when the range is 0, which would make the division below meaningless.
        if (appBarLayout != null && appBarLayout.getTotalScrollRange() != 0) {
            // The offset runs from 0 when expanded down to minus the range when collapsed, so with
            // range 300 an offset of -150 gives progress 0.5.
            final float progress = -verticalOffset / (float) appBarLayout.getTotalScrollRange();
            setProgress(progress);
        }

        // Forwarded even when the progress update above was skipped.
        if (mListener != null) {
            mListener.onOffsetChanged(appBarLayout, verticalOffset);
        }
    }
}
