/*
 * Extends the badge tab with two shimmer layers bound from its own layout. The two-argument
 * updateBadgeValue sets badge visibility through the badge class, then starts or stops shimmering.
 * Starting shows the first layer at once and the second 700 ms later through a posted runnable.
 * Stopping hides both layers and cancels that pending runnable.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BottomBarItem;
import com.facebook.shimmer.ShimmerFrameLayout;

public class BottomNavigationTabShimmerItemView extends BottomNavigationTabBadgeItemView {

  /**
   * Left without initializers so the values bindViews stores during the base constructor are kept;
   * either is null if the layout lacks its id.
   */
  ShimmerFrameLayout badgeShimmer;
  ShimmerFrameLayout badgeShimmerTwo;

  /**
   * Checks for null when it runs, because it is posted and executes later from the view's message
   * queue.
   */
  private final Runnable startShimmerTwo = () -> {
    if (badgeShimmerTwo != null) {
      badgeShimmerTwo.setVisibility(VISIBLE);
      badgeShimmerTwo.startShimmer();
    }
  };

  public BottomNavigationTabShimmerItemView(Context context) {
    super(context);
  }

  public BottomNavigationTabShimmerItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BottomNavigationTabShimmerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public BottomNavigationTabShimmerItemView(Context context, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    super(context, null, tabType, drawableRes, drawableResSelected);
  }

  public BottomNavigationTabShimmerItemView(Context context, AttributeSet attrs, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    super(context, attrs, 0, tabType, drawableRes, drawableResSelected);
  }

  public BottomNavigationTabShimmerItemView(Context context, AttributeSet attrs, int defStyleAttr, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    super(context, attrs, defStyleAttr, tabType, drawableRes, drawableResSelected);
  }

  @Override protected int layoutRes() {
    return R.layout.view_bottom_nav_tab_item_shimmer;
  }

  @Override protected void bindViews(View view) {
    super.bindViews(view);
    badgeShimmer = view.findViewById(R.id.badge_shimmer);
    badgeShimmerTwo = view.findViewById(R.id.badge_shimmer_two);
  }

  /**
   * The one-argument updateBadgeValue, which init uses, leaves the shimmer layers untouched.
   */
  public void updateBadgeValue(int badgeValue, boolean shimmering) {
    super.updateBadgeValue(badgeValue);
    if (shimmering) {
      startShimmerEffect();
    } else {
      stopShimmerEffect();
    }
  }

  public void startShimmerEffect() {
    if (badgeShimmer != null) {
      badgeShimmer.setVisibility(VISIBLE);
      badgeShimmer.startShimmer();
      if (badgeShimmerTwo != null) {
        // The delay staggers the second layer, and it is only scheduled when the first layer
        // exists.
        badgeShimmerTwo.postDelayed(startShimmerTwo, 700);
      }
    }
  }

  public void stopShimmerEffect() {
    if (badgeShimmer != null) {
      badgeShimmer.setVisibility(GONE);
      badgeShimmer.stopShimmer();
    }
    if (badgeShimmerTwo != null) {
      // Removing the posted runnable first keeps a start that is still pending from making the
      // second layer visible again after this stop.
      badgeShimmerTwo.removeCallbacks(startShimmerTwo);
      badgeShimmerTwo.setVisibility(GONE);
      badgeShimmerTwo.stopShimmer();
    }
  }
}
