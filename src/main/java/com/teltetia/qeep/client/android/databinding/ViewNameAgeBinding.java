/*
 * View binding for the view_name_age layout. inflate loads the layout and hands its root to bind,
 * which looks up the age and name text views by id and wraps them together with the root. If
 * either view is missing, a NullPointerException naming that resource id is thrown.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

/**
 * Binds view_name_age, a name and an age text under a LinearLayout root.
 */
public final class ViewNameAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView name;

  private ViewNameAgeBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.age = age;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNameAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNameAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, and the root is added to the parent
    // afterwards. This way the returned root is the layout's own root, not the parent; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_name_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNameAgeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor with id still holding
    // the failing id; for example, a missing name view leaves id at R.id.name.
    missingId: {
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

      return new ViewNameAgeBinding((LinearLayout) rootView, age, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
