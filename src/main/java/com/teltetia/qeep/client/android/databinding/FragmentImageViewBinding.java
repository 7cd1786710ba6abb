/*
 * Binds the fragment_image_view layout, a RelativeLayout root with a SimpleDraweeView and a
 * ShimmerFrameLayout, to final fields. Both inflate overloads end in bind, which finds the two ids
 * in order. bind returns the binding or throws a NullPointerException naming the first one absent.
 * The fields never change after construction.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageViewImageView;

  @NonNull
  public final ShimmerFrameLayout imageViewImageViewShimmer;

  private FragmentImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageViewImageView,
      @NonNull ShimmerFrameLayout imageViewImageViewShimmer) {
    this.rootView = rootView;
    this.imageViewImageView = imageViewImageView;
    this.imageViewImageViewShimmer = imageViewImageViewShimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the RelativeLayout root and not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Both lookups share the error path after this block; id tells it which lookup failed.
    missingId: {
      // Checked first, so if both ids are missing, image_view_image_view is the one reported.
      id = R.id.image_view_image_view;
      SimpleDraweeView imageViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageView == null) {
        break missingId;
      }

      id = R.id.image_view_image_view_shimmer;
      // The result is cast to ShimmerFrameLayout at this assignment; a view of another class under
      // this id throws ClassCastException.
      ShimmerFrameLayout imageViewImageViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageViewShimmer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentImageViewBinding((RelativeLayout) rootView, imageViewImageView,
          imageViewImageViewShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
