/*
 * Binds a view_options_header layout: a LinearLayout root that also serves as the item container,
 * plus one required title TextView. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the single child and either returns a new instance or throws a
 * NullPointerException naming the missing resource.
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

public final class ViewOptionsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root itself with no id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout grpItemContainer;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewOptionsHeaderBinding(@NonNull LinearLayout rootView,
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
  public static ViewOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the view joins the parent only through
    // the addView call below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_options_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // NullPointerException below.
      LinearLayout grpItemContainer = (LinearLayout) rootView;

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      return new ViewOptionsHeaderBinding((LinearLayout) rootView, grpItemContainer,
          txtOptionsItemTitle);
    }
    // Only txt_options_item_title can be missing in this layout, so id always holds that value
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
