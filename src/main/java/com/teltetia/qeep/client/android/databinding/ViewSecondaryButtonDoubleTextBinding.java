/*
 * Wraps the view_secondary_button_double_text layout, whose root is a single Button with no bound
 * children. inflate forwards to bind, which only rejects null and casts the root.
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

public final class ViewSecondaryButtonDoubleTextBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewSecondaryButtonDoubleTextBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondaryButtonDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; attaching is the separate addView step,
   * which needs a non-null parent.
   */
  @NonNull
  public static ViewSecondaryButtonDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_secondary_button_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Null throws NullPointerException("rootView"); any non-Button root fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static ViewSecondaryButtonDoubleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSecondaryButtonDoubleTextBinding((Button) rootView);
  }
}
