/*
 * Gives typed access to the badge and icon images of view_bottom_nav_tab_item_badge under a
 * RelativeLayout root. Both inflate overloads end in bind, which requires both children and fails
 * with NullPointerException naming the first one it cannot find.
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

public final class ViewBottomNavTabItemBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView here, while the same badge ID names a RelativeLayout in the shimmer tab
   * binding. Both work because each binding searches only its own tree.
   */
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  private ViewBottomNavTabItemBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView badge, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavTabItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavTabItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root; parent, if given, only supplies layout
    // parameters until addView attaches the root below.
    View root = inflater.inflate(R.layout.view_bottom_nav_tab_item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavTabItemBadgeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // badge is checked before icon, so a layout missing both reports badge.
      return new ViewBottomNavTabItemBadgeBinding((RelativeLayout) rootView, badge, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
