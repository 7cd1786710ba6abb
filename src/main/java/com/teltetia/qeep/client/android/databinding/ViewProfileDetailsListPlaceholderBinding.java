/*
 * Binds the view_profile_details_list_placeholder layout: a RelativeLayout root with a nested
 * ConstraintLayout and three images. bind searches for the container and the three images in
 * order, and on the first one missing throws with its resource name, so a returned binding has
 * every field set. Here the container is a child found by its own id, not the root.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewProfileDetailsListPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  private ViewProfileDetailsListPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.container = container;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDetailsListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDetailsListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets it supply layout params; the addView below attaches
    // only when asked, so a true flag needs a parent.
    View root = inflater.inflate(R.layout.view_profile_details_list_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileDetailsListPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // The container is checked first, so a tree lacking both the container and an image reports
    // the container's id.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the container found above is a different view from it.
      return new ViewProfileDetailsListPlaceholderBinding((RelativeLayout) rootView, container,
          imageView1, imageView2, imageView3);
    }
    // getResourceName converts the stored id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
