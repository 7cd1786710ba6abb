/*
 * Gives typed access to the shimmer variant of the bottom-nav tab: a RelativeLayout badge, two
 * ShimmerFrameLayout views and an icon image, under a RelativeLayout root. The inflate overloads
 * create the tree and defer to bind. bind checks the four children in field order and builds the
 * binding only when all are present.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewBottomNavTabItemShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the plain badge tab, badge here is a RelativeLayout. The ID is shared, but the type
   * comes from this layout.
   */
  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final ShimmerFrameLayout badgeShimmer;

  @NonNull
  public final ShimmerFrameLayout badgeShimmerTwo;

  @NonNull
  public final ImageView icon;

  private ViewBottomNavTabItemShimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badge, @NonNull ShimmerFrameLayout badgeShimmer,
      @NonNull ShimmerFrameLayout badgeShimmerTwo, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeShimmer = badgeShimmer;
    this.badgeShimmerTwo = badgeShimmerTwo;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavTabItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavTabItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this root, which bind needs. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_bottom_nav_tab_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavTabItemShimmerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    missingId: {
      id = R.id.badge;
      RelativeLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_shimmer;
      // Each lookup's generic result is cast to the declared type. A view with this ID that is not
      // a ShimmerFrameLayout would therefore throw ClassCastException rather than reach the
      // missing-ID error.
      ShimmerFrameLayout badgeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (badgeShimmer == null) {
        break missingId;
      }

      id = R.id.badge_shimmer_two;
      ShimmerFrameLayout badgeShimmerTwo = ViewBindings.findChildViewById(rootView, id);
      if (badgeShimmerTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewBottomNavTabItemShimmerBinding((RelativeLayout) rootView, badge, badgeShimmer,
          badgeShimmerTwo, icon);
    }
    // id holds the last ID tried; for example, badge_shimmer_two if badge and badge_shimmer were
    // found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
