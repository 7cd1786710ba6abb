/*
 * Inflates the view_titled_settings_element layout directly into a caller-given parent and binds a
 * single title TextView. Unlike a standalone item, inflate never returns a fresh root: it attaches
 * the layout to the parent and then calls bind on that parent. So getRoot is the parent, and the
 * title is looked up among the parent's children.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewTitledSettingsElementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView TitleTextView;

  private ViewTitledSettingsElementBinding(@NonNull View rootView,
      @NonNull TextView TitleTextView) {
    this.rootView = rootView;
    this.TitleTextView = TitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitledSettingsElementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflation attaches to it and it becomes the binding's root; a
    // null fails fast with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of
    // parent, where bind then searches.
    inflater.inflate(R.layout.view_titled_settings_element, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTitledSettingsElementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.TitleTextView;
      TextView TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (TitleTextView == null) {
        break missingId;
      }

      // The root stays a plain View because it is whatever was passed in, often the parent, with
      // no cast.
      return new ViewTitledSettingsElementBinding(rootView, TitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
