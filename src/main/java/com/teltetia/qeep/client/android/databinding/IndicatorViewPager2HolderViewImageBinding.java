/*
 * Binds the image page layout: a Fresco SimpleDraweeView and a Shimmer ShimmerFrameLayout inside a
 * RelativeLayout root. inflate creates R.layout.indicator_view_pager_2_holder_view_image and hands
 * it to bind. bind looks up the image view first and then the shimmer, and constructs the binding
 * only if both exist.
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

public final class IndicatorViewPager2HolderViewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageViewImageView;

  @NonNull
  public final ShimmerFrameLayout imageViewImageViewShimmer;

  private IndicatorViewPager2HolderViewImageBinding(@NonNull RelativeLayout rootView,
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
  public static IndicatorViewPager2HolderViewImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorViewPager2HolderViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is left to addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.indicator_view_pager_2_holder_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups must succeed. If both ids are missing, the exception names image_view_image_view,
   * since it is checked first.
   */
  @NonNull
  public static IndicatorViewPager2HolderViewImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_image_view;
      SimpleDraweeView imageViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageView == null) {
        break missingId;
      }

      id = R.id.image_view_image_view_shimmer;
      ShimmerFrameLayout imageViewImageViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageViewShimmer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after both child views were found.
      return new IndicatorViewPager2HolderViewImageBinding((RelativeLayout) rootView,
          imageViewImageView, imageViewImageViewShimmer);
    }
    // The id left in id is that of the first missing view; getResourceName renders it as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
