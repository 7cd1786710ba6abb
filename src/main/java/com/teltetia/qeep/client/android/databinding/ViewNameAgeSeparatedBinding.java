/*
 * Binds a name, an age and their container that sit inside a parent the caller supplies, for a
 * layout inflated straight into that parent instead of under a root of its own. inflate attaches
 * the layout's views to the parent and then passes the parent to bind, so the parent becomes the
 * binding's root and getRoot returns it.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewNameAgeSeparatedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final RelativeLayout containerNameAge;

  @NonNull
  public final TextView name;

  private ViewNameAgeSeparatedBinding(@NonNull View rootView, @NonNull TextView age,
      @NonNull RelativeLayout containerNameAge, @NonNull TextView name) {
    this.rootView = rootView;
    this.age = age;
    this.containerNameAge = containerNameAge;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNameAgeSeparatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before the inflater could attach anything to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_name_age_separated, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNameAgeSeparatedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the missing view's id and jumps past the return. For
    // example, if age exists but container_name_age does not, the message below names
    // container_name_age and name is never looked up.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.container_name_age;
      RelativeLayout containerNameAge = ViewBindings.findChildViewById(rootView, id);
      if (containerNameAge == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewNameAgeSeparatedBinding(rootView, age, containerNameAge, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
