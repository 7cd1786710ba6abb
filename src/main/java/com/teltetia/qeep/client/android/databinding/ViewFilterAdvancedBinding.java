/*
 * Holds typed references to a LinearLayout root and five children: an ImageView, a nested
 * LinearLayout, a RecyclerView and two TextViews. Each inflate overload ends in bind, which finds
 * every child by id beneath the root before building the binding. Nothing here configures the
 * RecyclerView, so its adapter and layout manager are left to callers.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

/**
 * Uses the ids image_view, overlay_selector, text_view and txt_options_item_title, as do the count
 * and range bindings in this package; this one differs by also requiring recycler_view.
 */
public final class ViewFilterAdvancedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout overlaySelector;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewFilterAdvancedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout overlaySelector, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlaySelector = overlaySelector;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; a caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterAdvancedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that, on a break, it names the lookup that failed.
    // With recycler_view absent, the first two lookups succeed and the message names
    // recycler_view.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlay_selector;
      LinearLayout overlaySelector = ViewBindings.findChildViewById(rootView, id);
      if (overlaySelector == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      return new ViewFilterAdvancedBinding((LinearLayout) rootView, imageView, overlaySelector,
          recyclerView, textView, txtOptionsItemTitle);
    }
    // getResourceName yields the package:type/entry form of the id, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
