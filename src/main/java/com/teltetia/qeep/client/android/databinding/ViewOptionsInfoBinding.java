/*
 * Binds a view_options_info layout, which has a LinearLayout root with a container LinearLayout
 * and a title TextView inside it. Inflating or wrapping an existing view both go through bind.
 * bind resolves the children in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the grp_item_container id under the root, not taken from the root itself.
   */
  @NonNull
  public final LinearLayout grpItemContainer;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewOptionsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout grpItemContainer, @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.grpItemContainer = grpItemContainer;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflater from adding the view itself. The
    // explicit addView below is the only attach step, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_options_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // The container is checked first. If both children are absent, only grp_item_container is
      // named in the exception.
      id = R.id.grp_item_container;
      LinearLayout grpItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (grpItemContainer == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // after both lookups succeed.
      return new ViewOptionsInfoBinding((LinearLayout) rootView, grpItemContainer,
          txtOptionsItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
