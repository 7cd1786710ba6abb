/*
 * Holds typed references to a LinearLayout root and five children, including a RangeSliderView
 * from the app's own view package. It follows the same lookup-then-construct path as the other
 * filter bindings. Bind returns the binding only once every id resolves to a view; otherwise it
 * throws with the resource name of the first one missing.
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
import com.teltetia.qeep.client.android.view.RangeSliderView;

public final class ViewFilterAdvancedRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout overlaySelector;

  /**
   * If the view found under range_bar is of another class, the assignment in bind fails with a
   * ClassCastException rather than producing a null result.
   */
  @NonNull
  public final RangeSliderView rangeBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewFilterAdvancedRangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout overlaySelector,
      @NonNull RangeSliderView rangeBar, @NonNull TextView textView,
      @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlaySelector = overlaySelector;
    this.rangeBar = rangeBar;
    this.textView = textView;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterAdvancedRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params, so bind always receives the inflated LinearLayout root
   * rather than the parent.
   */
  @NonNull
  public static ViewFilterAdvancedRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_advanced_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterAdvancedRangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup jumps past this block with id still set to that lookup's id. For
    // example, a layout without range_bar reports range_bar, since image_view and overlay_selector
    // are checked first.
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

      id = R.id.range_bar;
      RangeSliderView rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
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

      return new ViewFilterAdvancedRangeBinding((LinearLayout) rootView, imageView, overlaySelector,
          rangeBar, textView, txtOptionsItemTitle);
    }
    // Runs only after a break from the block above; the successful path returns before reaching
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
