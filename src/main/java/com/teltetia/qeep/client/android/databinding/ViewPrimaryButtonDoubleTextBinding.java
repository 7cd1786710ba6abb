/*
 * Holds the root of the view_primary_button_double_text layout, a single Button, so callers
 * receive it typed; inflate builds the tree and bind wraps its root, with no child views to look
 * up.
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

public final class ViewPrimaryButtonDoubleTextBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewPrimaryButtonDoubleTextBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrimaryButtonDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrimaryButtonDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it shape the layout params; the addView
    // below then attaches only on request, so a true flag needs a parent.
    View root = inflater.inflate(R.layout.view_primary_button_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrimaryButtonDoubleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any root that is not a Button.
    return new ViewPrimaryButtonDoubleTextBinding((Button) rootView);
  }
}
