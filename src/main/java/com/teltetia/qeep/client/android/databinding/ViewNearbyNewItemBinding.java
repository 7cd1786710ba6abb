/*
 * Binds the nearby new-item layout, an image and a button under a DynamicHeightRelativeLayout
 * root. Either inflate overload builds the tree and passes the root to bind. bind requires both
 * children and fails by naming the first one it cannot find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.DynamicHeightRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewNearbyNewItemBinding implements ViewBinding {
  @NonNull
  private final DynamicHeightRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView NearbyItemImage;

  @NonNull
  public final Button nearbyViewNewBtn;

  private ViewNearbyNewItemBinding(@NonNull DynamicHeightRelativeLayout rootView,
      @NonNull SimpleDraweeView NearbyItemImage, @NonNull Button nearbyViewNewBtn) {
    this.rootView = rootView;
    this.NearbyItemImage = NearbyItemImage;
    this.nearbyViewNewBtn = nearbyViewNewBtn;
  }

  @Override
  @NonNull
  public DynamicHeightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller places getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearbyNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_nearby_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearbyNewItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the button, so when both are missing the message names only
    // NearbyItemImage.
    missingId: {
      id = R.id.NearbyItemImage;
      SimpleDraweeView NearbyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (NearbyItemImage == null) {
        break missingId;
      }

      id = R.id.nearby_view_new_btn;
      Button nearbyViewNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (nearbyViewNewBtn == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a wrong root type surfaces as
      // ClassCastException, not as a missing-id message.
      return new ViewNearbyNewItemBinding((DynamicHeightRelativeLayout) rootView, NearbyItemImage,
          nearbyViewNewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
