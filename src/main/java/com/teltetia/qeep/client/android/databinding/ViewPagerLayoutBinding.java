/*
 * Holds typed references to the pager, dot row and indicator of one inflated view tree, so callers
 * do not look them up by id. Either inflate overload reads the layout and passes its root to bind.
 * bind resolves the three children in a fixed order and fails on the first one that is absent.
 * After construction the instance only returns the stored references.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.AdjustingHeightViewPager;

public final class ViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdjustingHeightViewPager adjustableViewPager;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final RelativeLayout viewPagerIndicator;

  private ViewPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AdjustingHeightViewPager adjustableViewPager,
      @NonNull LinearLayout viewPagerCountDots, @NonNull RelativeLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.adjustableViewPager = adjustableViewPager;
    this.viewPagerCountDots = viewPagerCountDots;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and the caller's flag
    // decides attachment. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adjustable_view_pager;
      AdjustingHeightViewPager adjustableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (adjustableViewPager == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewPagerLayoutBinding((RelativeLayout) rootView, adjustableViewPager,
          viewPagerCountDots, viewPagerIndicator);
    }
    // Example: if the pager is found but the dots row is not, id still holds the dots id, so the
    // message ends with id/view_pager_count_dots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
