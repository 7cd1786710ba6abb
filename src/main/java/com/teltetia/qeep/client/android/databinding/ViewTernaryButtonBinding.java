/*
 * Wraps a layout whose root is itself a single TextView, so the binding holds only that root and
 * exposes no child fields. inflate creates the view, adds it to parent if asked, and passes it to
 * bind, which does no ID lookups.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

public final class ViewTernaryButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTernaryButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTernaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTernaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ternary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTernaryButtonBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no children to find; a non-null view that is not a
    // TextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTernaryButtonBinding((TextView) rootView);
  }
}
