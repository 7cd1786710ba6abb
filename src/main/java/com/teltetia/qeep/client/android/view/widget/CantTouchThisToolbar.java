package com.teltetia.qeep.client.android.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar laid over a header: its own empty area does not take touches, so they reach the views
 * below it. Its navigation button and menu items still get their touches.
 */
public class CantTouchThisToolbar extends Toolbar {

    public CantTouchThisToolbar(Context context) {
        super(context);
    }

    public CantTouchThisToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CantTouchThisToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
