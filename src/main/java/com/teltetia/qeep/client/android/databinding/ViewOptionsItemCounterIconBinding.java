/*
 * Binds a view_options_item_counter_icon row made of a RelativeLayout root used as the container,
 * a counter TextView, an ImageView, and a title TextView. The inflate overloads inflate the row
 * and pass its root to bind. bind casts the root, then resolves three children in order. It
 * returns a new instance when all are present, and otherwise throws a NullPointerException with
 * the first missing resource's name.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionsItemCounterIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout grpItemContainer;

  @NonNull
  public final TextView txtOptionsItemCounter;

  /**
   * Holds an ImageView. If a view with the txt_options_item_icon id has another type, the generic
   * lookup in bind throws ClassCastException at assignment.
   */
  @NonNull
  public final ImageView txtOptionsItemIcon;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewOptionsItemCounterIconBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout grpItemContainer, @NonNull TextView txtOptionsItemCounter,
      @NonNull ImageView txtOptionsItemIcon, @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.grpItemContainer = grpItemContainer;
    this.txtOptionsItemCounter = txtOptionsItemCounter;
    this.txtOptionsItemIcon = txtOptionsItemIcon;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsItemCounterIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsItemCounterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is suppressed during inflation so the explicit addView below is the only attach
    // step. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_options_item_counter_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsItemCounterIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type fails before any id is
      // checked.
      RelativeLayout grpItemContainer = (RelativeLayout) rootView;

      // Order is txt_options_item_counter, txt_options_item_icon, txt_options_item_title. For
      // example, if the counter is present but the icon is not, the exception names
      // txt_options_item_icon even if the title is also missing.
      id = R.id.txt_options_item_counter;
      TextView txtOptionsItemCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemCounter == null) {
        break missingId;
      }

      id = R.id.txt_options_item_icon;
      ImageView txtOptionsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemIcon == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      return new ViewOptionsItemCounterIconBinding((RelativeLayout) rootView, grpItemContainer,
          txtOptionsItemCounter, txtOptionsItemIcon, txtOptionsItemTitle);
    }
    // The name comes from the id value that was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
