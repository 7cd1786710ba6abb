/*
 * Holds typed references to a LinearLayout root and five children: an ImageView, a nested
 * LinearLayout and three TextViews, one of them under text_view_counter. It matches the advanced
 * filter binding, with the RecyclerView replaced by that counter view. Inflate hands its result to
 * bind, which throws if any id is absent, so callers never get a binding with a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewFilterAdvancedCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout overlaySelector;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewCounter;

  @NonNull
  public final TextView txtOptionsItemTitle;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ViewFilterAdvancedCountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout overlaySelector,
      @NonNull TextView textView, @NonNull TextView textViewCounter,
      @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlaySelector = overlaySelector;
    this.textView = textView;
    this.textViewCounter = textViewCounter;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterAdvancedCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attachToParent is true, then adds the root itself.
   * Passing a null parent with true fails at addView.
   */
  @NonNull
  public static ViewFilterAdvancedCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_advanced_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterAdvancedCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is image_view, overlay_selector, text_view, text_view_counter, then
    // txt_options_item_title. A missing counter view is reported only if the three before it
    // exist.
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

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_counter;
      TextView textViewCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounter == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, after every child lookup has passed.
      return new ViewFilterAdvancedCountBinding((LinearLayout) rootView, imageView, overlaySelector,
          textView, textViewCounter, txtOptionsItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
