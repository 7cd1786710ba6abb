/*
 * Binds a view_options_spacer layout, whose only bound view is its LinearLayout root, exposed both
 * as the root and as grpItemContainer. inflate creates the layout and passes the root to bind,
 * which checks for null, casts the root, and stores it twice.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionsSpacerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout grpItemContainer;

  private ViewOptionsSpacerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout grpItemContainer) {
    this.rootView = rootView;
    this.grpItemContainer = grpItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout params. The addView call below is the attach step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_options_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsSpacerBinding bind(@NonNull View rootView) {
    // There is no child lookup here to fail on a null root. Casting null succeeds in Java, so
    // without this check a null would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of a different type throws ClassCastException here.
    LinearLayout grpItemContainer = (LinearLayout) rootView;

    return new ViewOptionsSpacerBinding((LinearLayout) rootView, grpItemContainer);
  }
}
