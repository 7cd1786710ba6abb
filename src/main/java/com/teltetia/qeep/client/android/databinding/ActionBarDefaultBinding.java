/*
 * Gives typed fields for the views of the action_bar_default layout, so callers skip repeated
 * lookups. inflate adds the layout's views directly under a caller-supplied parent and then hands
 * that parent to bind. bind finds each required child by ID, wraps the badge view in its own
 * nested binding, and builds the instance only when every view exists. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActionBarDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final Toolbar Toolbar;

  /**
   * Nested binding over the badge view, built by ViewToolbarBadgeBinding.bind while this class's
   * bind runs, so the badge's own children are checked too.
   */
  @NonNull
  public final ViewToolbarBadgeBinding ToolbarBadge;

  @NonNull
  public final TextView menuItemQPlus;

  @NonNull
  public final ImageView toolbarDropDownArrow;

  private ActionBarDefaultBinding(@NonNull View rootView, @NonNull AppBarLayout AppBarLayout,
      @NonNull Toolbar Toolbar, @NonNull ViewToolbarBadgeBinding ToolbarBadge,
      @NonNull TextView menuItemQPlus, @NonNull ImageView toolbarDropDownArrow) {
    this.rootView = rootView;
    this.AppBarLayout = AppBarLayout;
    this.Toolbar = Toolbar;
    this.ToolbarBadge = ToolbarBadge;
    this.menuItemQPlus = menuItemQPlus;
    this.toolbarDropDownArrow = toolbarDropDownArrow;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate attaches the inflated views to it,
    // and this binding's root is that parent itself, not a new view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.action_bar_default, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionBarDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming exactly
    // the view that was absent.
    missingId: {
      id = R.id.AppBarLayout;
      AppBarLayout AppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (AppBarLayout == null) {
        break missingId;
      }

      id = R.id.Toolbar;
      Toolbar Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (Toolbar == null) {
        break missingId;
      }

      id = R.id.ToolbarBadge;
      View ToolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarBadge == null) {
        break missingId;
      }
      ViewToolbarBadgeBinding binding_ToolbarBadge = ViewToolbarBadgeBinding.bind(ToolbarBadge);

      id = R.id.menu_item_q_plus;
      TextView menuItemQPlus = ViewBindings.findChildViewById(rootView, id);
      if (menuItemQPlus == null) {
        break missingId;
      }

      id = R.id.toolbar_drop_down_arrow;
      ImageView toolbarDropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDropDownArrow == null) {
        break missingId;
      }

      return new ActionBarDefaultBinding(rootView, AppBarLayout, Toolbar, binding_ToolbarBadge,
          menuItemQPlus, toolbarDropDownArrow);
    }
    // For example, if toolbar_drop_down_arrow is missing, the message ends with its full resource
    // name in package:id/toolbar_drop_down_arrow form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
