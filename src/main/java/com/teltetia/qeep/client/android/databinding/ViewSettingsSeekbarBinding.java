/*
 * Ties the seekbar settings row to typed fields for its container, label and slider, with the
 * layout's views added straight into a parent the caller supplies. inflate adds those views to the
 * parent and then calls bind on that same parent, so the parent becomes the root that getRoot
 * returns. bind looks up each view by ID in a fixed order and throws with the resource name of the
 * first one it cannot find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.slider.Slider;

public final class ViewSettingsSeekbarBinding implements ViewBinding {
  /**
   * Holds the view the lookups ran against; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout ContainerView;

  @NonNull
  public final TextView LabelTextView;

  @NonNull
  public final Slider sliderView;

  private ViewSettingsSeekbarBinding(@NonNull View rootView,
      @NonNull LinearLayout ContainerView, @NonNull TextView LabelTextView,
      @NonNull Slider sliderView) {
    this.rootView = rootView;
    this.ContainerView = ContainerView;
    this.LabelTextView = LabelTextView;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the layout's views must be added to one; a
    // null parent fails here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null parent and no attach flag, the inflated views
    // are attached to parent, and bind then searches parent for them.
    inflater.inflate(R.layout.view_settings_seekbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingsSeekbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ContainerView;
      LinearLayout ContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ContainerView == null) {
        break missingId;
      }

      id = R.id.LabelTextView;
      TextView LabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (LabelTextView == null) {
        break missingId;
      }

      id = R.id.slider_view;
      Slider sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      return new ViewSettingsSeekbarBinding(rootView, ContainerView, LabelTextView, sliderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
