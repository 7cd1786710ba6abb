/*
 * Gives typed access to the view_primary_button layout, whose root is a Button and the only view
 * held; both inflate overloads build the tree and hand it to bind, which wraps it for getRoot.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

public final class ViewPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewPrimaryButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.view_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrimaryButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails this cast with ClassCastException.
    return new ViewPrimaryButtonBinding((Button) rootView);
  }
}
