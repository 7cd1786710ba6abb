/*
 * Shows a connectivity banner that slides in with the bottom-sheet show animation and switches
 * between offline and online text and background. show records the new mode and either slides a
 * hidden header in or, when the header is already shown, cross-fades the background while the text
 * fades out, is swapped and fades back in. hide, a single tap or a downward fling schedules one
 * shared runnable that plays the slide-out. show cancels that runnable so a pending hide cannot
 * undo it.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class OfflineOverlayView extends RelativeLayout {

  public static final int MODE_OFFLINE = 0;
  public static final int MODE_ONLINE = 1;

  protected AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
  protected AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
  private View headerView;
  private TextView textView;
  private Animation animationIn;
  private Animation animationOut;
  /**
   * Starts online, so calling show(MODE_ONLINE) first changes nothing, while the first show()
   * slides the banner in.
   */
  private int mode = MODE_ONLINE;
  private int animationDuration = 300;
  private Handler handler;
  private Runnable runnable;

  public OfflineOverlayView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  public OfflineOverlayView(Context context) {
    this(context, null);
  }

  public OfflineOverlayView(Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void init(final Context context) {
    View rootView = inflate(context, R.layout.view_overlay_offline, this);
    headerView = rootView.findViewById(R.id.header);
    textView = rootView.findViewById(R.id.text_view);
    final GestureDetector mGestureDetector = new GestureDetector(context,
        new GestureDetector.SimpleOnGestureListener() {
          // Fling distance is measured in pixels and velocity in pixels per second.
          private static final int SWIPE_THRESHOLD = 100;
          private static final int SWIPE_VELOCITY_THRESHOLD = 100;

          @Override
          public boolean onSingleTapConfirmed(MotionEvent e) {
            hide(0);
            return super.onSingleTapConfirmed(e);
          }

          @Override
          public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
              float velocityY) {
            try {
              float dY = e2.getY()
                  - e1.getY();
              if (Math.abs(dY) > SWIPE_THRESHOLD &&
                  Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                // Only a downward fling hides the banner, although an upward fling past both
                // thresholds is still consumed.
                if (dY > 0) {
                  onSwipeBottom();
                }
                return true;
              }
            } catch (Exception e) {
              Log.d("OfflineOverlayView", "onFling", e);
            }
            return false;
          }
        });
    headerView.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    animationIn = AnimationUtils.loadAnimation(context,
        com.kennyc.bottomsheet.R.anim.bottom_sheet_show);
    animationIn.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
        if (headerView != null) {
          headerView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }
    });
    animationOut = AnimationUtils.loadAnimation(context,
        com.kennyc.bottomsheet.R.anim.bottom_sheet_hide);
    animationOut.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (headerView != null) {
          // Ending in GONE lets the next mode change take the slide-in branch in show.
          headerView.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

    });
    // Each fade takes half of 300 ms, so the fade-out and fade-in together last as long as the
    // background transition. fillAfter holds the end alpha between the two fades.
    fadeIn.setDuration(animationDuration / 2);
    fadeIn.setFillAfter(true);

    fadeOut.setDuration(animationDuration / 2);
    fadeOut.setFillAfter(true);
    fadeOut.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (textView != null) {
          // Reads mode when the fade ends, so the text matches the latest show call.
          textView.setText(getTextResource(mode));
          textView.startAnimation(fadeIn);
        }
      }
    });
  }

  private void onSwipeBottom() {
    hide(0);
  }

  /**
   * Any mode other than MODE_ONLINE counts as offline, here and in getBackgroundResource.
   */
  private int getTextResource(final int mode) {
    if (mode == MODE_ONLINE) {
      return R.string.connected;
    } else {
      return R.string.no_internet_connection_title;
    }
  }

  private int getBackgroundResource(final int mode) {
    if (mode == MODE_ONLINE) {
      return R.drawable.bgr_pan_modal_header_green;
    } else {
      return R.drawable.bgr_pan_modal_header_red;
    }
  }

  public void show() {
    show(MODE_OFFLINE);
  }

  public void show(final int mode) {
    // Cancels a pending hide so that it cannot slide out a banner that was just shown.
    if (handler != null && runnable != null) {
      handler.removeCallbacks(runnable);
    }

    int old = this.mode;
    this.mode = mode;
    // A call with the current mode only cancels the pending hide and starts no animation.
    if (headerView != null && old != mode) {
      // A GONE header gets its new content and slides in. A VISIBLE or INVISIBLE header instead
      // cross-fades from the old mode's background to the new one while the text fades.
      if (headerView.getVisibility() != View.VISIBLE
          && headerView.getVisibility() != View.INVISIBLE) {
        headerView.setVisibility(View.INVISIBLE);
        if (textView != null) {
          textView.setText(getTextResource(mode));
        }
        headerView.setBackground(
            getResources().getDrawable(getBackgroundResource(mode)));
        headerView.startAnimation(animationIn);
        headerView.setVisibility(View.VISIBLE);
      } else {
        Resources resources = getResources();
        Drawable[] drawables = new Drawable[]{
            resources.getDrawable(getBackgroundResource(old)),
            resources.getDrawable(getBackgroundResource(mode))};
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        headerView.setBackground(transitionDrawable);
        transitionDrawable.startTransition(animationDuration);
        if (textView != null) {
          textView.startAnimation(fadeOut);
        }
      }
    }
  }

  public void hide() {
    // Waits 1000 ms before sliding out.
    hide(1000);
  }

  public void hide(final int delay) {
    // Does nothing unless the header is visible. The runnable is created once and reused, so a
    // single removeCallbacks in show clears every pending post.
    if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
      if (handler == null) {
        // Created on the first hide and bound to the calling thread's looper.
        handler = new Handler();
      }
      if (runnable == null) {
        runnable = () -> headerView.startAnimation(animationOut);
      }
      handler.postDelayed(runnable, delay);
    }
  }
}
