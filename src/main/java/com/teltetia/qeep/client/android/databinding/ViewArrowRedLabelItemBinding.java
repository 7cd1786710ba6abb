/*
 * Gives typed, non-null access to the views of the view_arrow_red_label_item layout: a guideline,
 * two images, two hairline views and three text views under a ConstraintLayout root. Both inflate
 * overloads build the view tree and hand its root to bind. bind resolves each child by ID once and
 * stores the results in final fields. A binding is built only when every child is found, so
 * callers can use the fields without null checks.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewArrowRedLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView profileOptionsArrow;

  @NonNull
  public final View profileOptionsHairline;

  @NonNull
  public final View profileOptionsHairlineTop;

  @NonNull
  public final ImageView profileOptionsIcon;

  @NonNull
  public final TextView profileOptionsLabel;

  @NonNull
  public final TextView profileOptionsSubtitle;

  @NonNull
  public final TextView profileOptionsTitle;

  /**
   * Private, so instances come only from bind, after all eight child views have been checked
   * non-null.
   */
  private ViewArrowRedLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView profileOptionsArrow,
      @NonNull View profileOptionsHairline, @NonNull View profileOptionsHairlineTop,
      @NonNull ImageView profileOptionsIcon, @NonNull TextView profileOptionsLabel,
      @NonNull TextView profileOptionsSubtitle, @NonNull TextView profileOptionsTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.profileOptionsArrow = profileOptionsArrow;
    this.profileOptionsHairline = profileOptionsHairline;
    this.profileOptionsHairlineTop = profileOptionsHairlineTop;
    this.profileOptionsIcon = profileOptionsIcon;
    this.profileOptionsLabel = profileOptionsLabel;
    this.profileOptionsSubtitle = profileOptionsSubtitle;
    this.profileOptionsTitle = profileOptionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrowRedLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrowRedLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so that inflate returns the layout's own root rather
    // than parent, which only supplies layout parameters. Attaching is done by hand below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_arrow_red_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrowRedLabelItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches the root's children in order, not the root itself, and returns
      // the first match. Its result is cast to the declared type, so a view of another type with
      // this ID throws ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.profile_options_arrow;
      ImageView profileOptionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsArrow == null) {
        break missingId;
      }

      id = R.id.profile_options_hairline;
      View profileOptionsHairline = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsHairline == null) {
        break missingId;
      }

      id = R.id.profile_options_hairline_top;
      View profileOptionsHairlineTop = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsHairlineTop == null) {
        break missingId;
      }

      id = R.id.profile_options_icon;
      ImageView profileOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsIcon == null) {
        break missingId;
      }

      id = R.id.profile_options_label;
      TextView profileOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsLabel == null) {
        break missingId;
      }

      id = R.id.profile_options_subtitle;
      TextView profileOptionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsSubtitle == null) {
        break missingId;
      }

      id = R.id.profile_options_title;
      TextView profileOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ViewArrowRedLabelItemBinding((ConstraintLayout) rootView, guideline,
          profileOptionsArrow, profileOptionsHairline, profileOptionsHairlineTop,
          profileOptionsIcon, profileOptionsLabel, profileOptionsSubtitle, profileOptionsTitle);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing
    // profile_options_arrow is reported by that name, and none of the later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
