/*
 * Binds one nearby item view: an image shown through Fresco's SimpleDraweeView, name and age text,
 * and a ShimmerFrameLayout, all under a DynamicHeightRelativeLayout root. The inflate overloads
 * produce the tree and delegate to bind, which finds each child by id and casts the root. bind can
 * therefore also be called on a root that other code inflated.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.DynamicHeightRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewNearbyItemBinding implements ViewBinding {
  @NonNull
  private final DynamicHeightRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView NearbyItemImage;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShimmerFrameLayout viewShimmer;

  private ViewNearbyItemBinding(@NonNull DynamicHeightRelativeLayout rootView,
      @NonNull SimpleDraweeView NearbyItemImage, @NonNull TextView age, @NonNull TextView name,
      @NonNull ShimmerFrameLayout viewShimmer) {
    this.rootView = rootView;
    this.NearbyItemImage = NearbyItemImage;
    this.age = age;
    this.name = name;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public DynamicHeightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false makes the inflater return the layout's own top view
    // rather than the parent. Attaching afterwards through addView keeps that, so bind always
    // receives the view it casts.
    View root = inflater.inflate(R.layout.view_nearby_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearbyItemBinding bind(@NonNull View rootView) {
    int id;
    // If the image, age, name or shimmer view is missing, control leaves the block with id naming
    // it. getResourceName then turns that id into a package:id/entry name such as one ending in
    // view_shimmer for the exception.
    missingId: {
      id = R.id.NearbyItemImage;
      SimpleDraweeView NearbyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (NearbyItemImage == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      ShimmerFrameLayout viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // DynamicHeightRelativeLayout.
      return new ViewNearbyItemBinding((DynamicHeightRelativeLayout) rootView, NearbyItemImage, age,
          name, viewShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
