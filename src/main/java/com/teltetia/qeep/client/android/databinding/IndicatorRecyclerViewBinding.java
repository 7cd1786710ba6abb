/*
 * Binds a pager layout: a ViewPager2, a LinearLayout holding count dots and a RelativeLayout
 * indicator, under a ConstraintLayout root. The root is exposed twice, through getRoot and as
 * rootContainer. inflate creates R.layout.indicator_recycler_view, and bind resolves the child
 * views in a fixed order, throwing NullPointerException that names the first missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;

public final class IndicatorRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 indicatorRecyclerViewRecyclerView;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final RelativeLayout viewPagerIndicator;

  private IndicatorRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 indicatorRecyclerViewRecyclerView,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout viewPagerCountDots,
      @NonNull RelativeLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.indicatorRecyclerViewRecyclerView = indicatorRecyclerViewRecyclerView;
    this.rootContainer = rootContainer;
    this.viewPagerCountDots = viewPagerCountDots;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.indicator_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both view_pager_count_dots and view_pager_indicator are missing, the message names
   * view_pager_count_dots, because lookups stop at the first null.
   */
  @NonNull
  public static IndicatorRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator_recycler_view_recycler_view;
      ViewPager2 indicatorRecyclerViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecyclerViewRecyclerView == null) {
        break missingId;
      }

      // There is no lookup here because ViewBindings.findChildViewById searches the root's
      // children, not the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, before the remaining lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.view_pager_count_dots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      RelativeLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new IndicatorRecyclerViewBinding((ConstraintLayout) rootView,
          indicatorRecyclerViewRecyclerView, rootContainer, viewPagerCountDots,
          viewPagerIndicator);
    }
    // Converts the missing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
