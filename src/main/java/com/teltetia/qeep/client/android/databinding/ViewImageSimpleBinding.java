/*
 * Binds a layout whose only view is its SquareImageView root, so there are no children to look up.
 * bind just checks the root and casts it, and getRoot returns it.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.SquareImageView;

public final class ViewImageSimpleBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  private ViewImageSimpleBinding(@NonNull SquareImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the SquareImageView
    // itself, which the cast in bind needs.
    View root = inflater.inflate(R.layout.view_image_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSimpleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type throws ClassCastException; no ID lookup is needed because the root is
    // the only view.
    return new ViewImageSimpleBinding((SquareImageView) rootView);
  }
}
