/*
 * Wraps an inflated view_options_footer layout in an object that holds its LinearLayout root and
 * two child views as public final fields. Callers either inflate the layout through one of the
 * inflate overloads or hand an existing view to bind. Both paths end in bind, which looks up each
 * child and builds the instance through the private constructor. If a child is absent, bind throws
 * a NullPointerException naming that child's resource, so a returned binding never carries a null
 * view.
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

public final class ViewOptionsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its grp_item_container id somewhere under the root, so it is a separate view from
   * rootView, not the root itself.
   */
  @NonNull
  public final LinearLayout grpItemContainer;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewOptionsFooterBinding(@NonNull LinearLayout rootView,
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
  public static ViewOptionsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets the inflater build layout params that match
    // the parent's type without adding the view yet; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_options_footer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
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

      return new ViewOptionsFooterBinding((LinearLayout) rootView, grpItemContainer,
          txtOptionsItemTitle);
    }
    // getResourceName turns the int left in id into the resource's name. For example, if
    // grp_item_container was found but txt_options_item_title was not, id holds the title's id and
    // the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
