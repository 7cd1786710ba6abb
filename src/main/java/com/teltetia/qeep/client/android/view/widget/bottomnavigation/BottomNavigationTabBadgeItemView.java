/*
 * Adds a badge view to the bottom-navigation tab. It supplies its own layout and binds the badge
 * while the base class constructor runs, hides the badge whenever init runs, and shows it only for
 * positive values.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BottomBarItem;

public class BottomNavigationTabBadgeItemView extends BottomNavigationTabItemView {
  /**
   * Assigned by bindViews while the base constructor runs; it has no initializer, since a field
   * initializer would run after the super call and overwrite it with null.
   */
  protected View badge;

  public BottomNavigationTabBadgeItemView(Context context) {
    super(context);
  }

  public BottomNavigationTabBadgeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BottomNavigationTabBadgeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public BottomNavigationTabBadgeItemView(Context context, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    super(context, null, tabType, drawableRes, drawableResSelected);
  }

  public BottomNavigationTabBadgeItemView(Context context, AttributeSet attrs, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    super(context, attrs, 0, tabType, drawableRes, drawableResSelected);
  }

  public BottomNavigationTabBadgeItemView(Context context, AttributeSet attrs, int defStyleAttr, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    super(context, attrs, defStyleAttr, tabType, drawableRes, drawableResSelected);
  }

  @Override protected int layoutRes() {
    return R.layout.view_bottom_nav_tab_item_badge;
  }

  /**
   * Calls super first so the icon is also bound from this layout, which must therefore contain
   * both ids.
   */
  @Override protected void bindViews(View view) {
    super.bindViews(view);
    badge = view.findViewById(R.id.badge);
  }

  @Override public RelativeLayout init(BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    RelativeLayout relativeLayout = super.init(tabType, drawableRes, drawableResSelected);
    // Every tab built through the tab-type constructors starts with its badge hidden.
    updateBadgeValue(0);
    return relativeLayout;
  }

  /**
   * Only visibility depends on the value: 0 or any negative hides the badge and 1 or more shows
   * it; the number itself is not displayed here.
   */
  public void updateBadgeValue(int badgeValue) {
    if (badgeValue > 0) {
      badge.setVisibility(VISIBLE);
    } else {
      badge.setVisibility(GONE);
    }
  }
}
