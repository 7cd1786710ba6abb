/*
 * Binds a view_options_item_switch row: a RelativeLayout root that doubles as the container, a
 * LinearLayout overlay, a SwitchCompat, and a title TextView. inflate produces the row and
 * delegates to bind, which also serves views inflated elsewhere. bind casts the root, then looks
 * up the three children in a fixed order. Any miss ends the lookups and becomes a
 * NullPointerException that names that resource.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionsItemSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself; bind assigns it without an id lookup.
   */
  @NonNull
  public final RelativeLayout grpItemContainer;

  /**
   * Looked up by the option_overlay_selector id. It is the first child checked, so its absence
   * hides any later misses.
   */
  @NonNull
  public final LinearLayout optionOverlaySelector;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewOptionsItemSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout grpItemContainer, @NonNull LinearLayout optionOverlaySelector,
      @NonNull SwitchCompat switchButton, @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.grpItemContainer = grpItemContainer;
    this.optionOverlaySelector = optionOverlaySelector;
    this.switchButton = switchButton;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation so the parent only shapes layout params. The addView call
    // below attaches the row and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_options_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsItemSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is tried.
      RelativeLayout grpItemContainer = (RelativeLayout) rootView;

      id = R.id.option_overlay_selector;
      LinearLayout optionOverlaySelector = ViewBindings.findChildViewById(rootView, id);
      if (optionOverlaySelector == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // SwitchCompat comes from androidx appcompat. A view with this id of another class fails
      // with ClassCastException at this assignment.
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      return new ViewOptionsItemSwitchBinding((RelativeLayout) rootView, grpItemContainer,
          optionOverlaySelector, switchButton, txtOptionsItemTitle);
    }
    // For example, with the overlay and switch found but the title missing, id holds
    // txt_options_item_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
