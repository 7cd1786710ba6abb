/*
 * Reports the first ACTION_UP that passes through this layout's intercept step to a registered
 * callback. After one report a flag blocks further calls, and registering a callback again re-arms
 * it. The decision to intercept is always left to CoordinatorLayout.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teltetia.qeep.client.android.interfaces.FirstTouchEventCallback;

@SuppressWarnings("unused")
public class TouchInterceptingCoordinatorLayout extends CoordinatorLayout {

  private FirstTouchEventCallback firstTouchEventCallback;
  /**
   * Cleared only after the callback has fired, so events that arrive while no callback is set do
   * not use up the single report.
   */
  private boolean isFirstTouch = true;

  public TouchInterceptingCoordinatorLayout(Context context) {
    super(context);
  }

  public TouchInterceptingCoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchInterceptingCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (isFirstTouch) {
      if (firstTouchEventCallback != null) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
          firstTouchEventCallback.firstTouchEvent(ev);
          isFirstTouch = false;
        }
      }
    }
    // The result always comes from the superclass, so the callback never changes whether children
    // receive the event.
    return super.onInterceptTouchEvent(ev);
  }

  public void setFirstTouchEventCallback(@Nullable FirstTouchEventCallback firstTouchEventCallback) {
    this.firstTouchEventCallback = firstTouchEventCallback;
    // Re-arms the one-time report even when the new callback is null or is the same one as before.
    isFirstTouch = true;
  }

}
