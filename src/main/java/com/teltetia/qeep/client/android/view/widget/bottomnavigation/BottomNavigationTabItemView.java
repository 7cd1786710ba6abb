/*
 * A bottom-navigation tab made of one icon. Constructors inflate the layout named by layoutRes()
 * into this view and bind children through bindViews(); both are overridable, so subclasses can
 * swap the layout and add views. The constructors taking a tab type then call init() to store the
 * two icon resources. Selection either swaps between the normal and selected drawables or, when no
 * selected drawable was given, tints the single icon.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BottomBarItem;

public class BottomNavigationTabItemView extends RelativeLayout {

  protected int iconDrawableResource;
  /**
   * A value of 0 here switches setSelected from swapping drawables to tinting the one icon.
   */
  protected int iconDrawableResourceSelected;
  protected String type;
  protected BottomBarItem bottomBarItemtype;
  ImageView icon;

  public BottomNavigationTabItemView(Context context) {
    this(context, null);
  }

  public BottomNavigationTabItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BottomNavigationTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // setupLayout calls the overridable layoutRes and bindViews before any subclass constructor
    // body or field initializer has run, so overrides must not rely on subclass fields that are
    // initialized inline.
    setupLayout(context);
  }

  public BottomNavigationTabItemView(Context context, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    this(context, null, tabType, drawableRes, drawableResSelected);
  }

  public BottomNavigationTabItemView(Context context, AttributeSet attrs, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    this(context, attrs, 0, tabType, drawableRes, drawableResSelected);
  }

  public BottomNavigationTabItemView(Context context, AttributeSet attrs, int defStyleAttr, BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    this(context, attrs, defStyleAttr);
    // init runs after inflation, so icon is already bound when setImageResource is called.
    init(tabType, drawableRes, drawableResSelected);
  }

  protected void setupLayout(Context context) {
    View rootView = inflate(context, layoutRes(), this);
    bindViews(rootView);
  }

  protected void bindViews(View rootView) {
    icon = rootView.findViewById(R.id.icon);
  }

  protected int layoutRes() {
    return R.layout.view_bottom_nav_tab_item;
  }

  public RelativeLayout init(BottomBarItem tabType, int drawableRes, int drawableResSelected) {
    this.iconDrawableResource = drawableRes;
    this.iconDrawableResourceSelected = drawableResSelected;
    icon.setImageResource(drawableRes);
    bottomBarItemtype = tabType;
    return this;
  }

  @ColorInt
  @SuppressWarnings("deprecation")
  protected int getSupportColor(@ColorRes int resId) {
    // On API 23 and later the platform Context.getColor is used directly; older devices go through
    // ContextCompat.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return getContext().getColor(resId);
    } else {
      return ContextCompat.getColor(getContext(), resId);
    }
  }

  public ImageView getIcon() {
    return icon;
  }

  @Override public void setSelected(boolean selected) {
    super.setSelected(selected);
    if (iconDrawableResourceSelected != 0) {
      // The filter is cleared on the current drawable before the swap, so no tint from an earlier
      // call stays on it.
      getIcon().getDrawable().setColorFilter(null);
      if (selected) {
        icon.setImageResource(iconDrawableResourceSelected);
      } else {
        icon.setImageResource(iconDrawableResource);
      }
    } else {
      // Example: with no selected drawable, a selected tab's icon is multiplied by R.color.orange
      // and an unselected one by R.color.black_two_40.
      @ColorInt int color = selected ? getSupportColor(R.color.orange) : getSupportColor(R.color.black_two_40);
      getIcon().getDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }
  }
}
