/*
 * Looks up the fragment's shimmer frame and Fresco image view by id, requiring each to exist with
 * the expected type. unbind clears both fields once and throws on a second call.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ProfileImageViewFragment_ViewBinding implements Unbinder {
  private ProfileImageViewFragment target;

  public ProfileImageViewFragment_ViewBinding(ProfileImageViewFragment target, View source) {
    this.target = target;

    // A missing id or wrong widget type fails here, at construction, rather than when the fragment
    // first uses the field.
    target.shimmerFrame = Utils.findRequiredViewAsType(source, R.id.image_view_image_view_shimmer, "field 'shimmerFrame'", ShimmerFrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_view, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ProfileImageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerFrame = null;
    target.imageView = null;
  }
}
