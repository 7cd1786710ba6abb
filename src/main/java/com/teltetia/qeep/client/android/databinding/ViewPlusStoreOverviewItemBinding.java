/*
 * Binds the overview row layout on a ConstraintLayout root and exposes its guideline, arrow and
 * leading icon images, hairline view, and title and subtitle text. Either inflate path creates the
 * tree and calls bind. bind looks up the six children by id one after another, keeping id pointed
 * at the current one. It then either builds the immutable binding or throws for the first missing
 * view.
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

public final class ViewPlusStoreOverviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView profileOptionsArrow;

  /**
   * Declared as a plain View, so whatever view type carries profile_options_hairline is accepted.
   */
  @NonNull
  public final View profileOptionsHairline;

  @NonNull
  public final ImageView profileOptionsIcon;

  @NonNull
  public final TextView profileOptionsSubtitle;

  @NonNull
  public final TextView profileOptionsTitle;

  private ViewPlusStoreOverviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView profileOptionsArrow,
      @NonNull View profileOptionsHairline, @NonNull ImageView profileOptionsIcon,
      @NonNull TextView profileOptionsSubtitle, @NonNull TextView profileOptionsTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.profileOptionsArrow = profileOptionsArrow;
    this.profileOptionsHairline = profileOptionsHairline;
    this.profileOptionsIcon = profileOptionsIcon;
    this.profileOptionsSubtitle = profileOptionsSubtitle;
    this.profileOptionsTitle = profileOptionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlusStoreOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlusStoreOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false and adds the root only on request, so each call creates
    // one new tree. If attachToParent is true and parent is null, this throws.
    View root = inflater.inflate(R.layout.view_plus_store_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlusStoreOverviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets every failed lookup jump straight to the shared error path without
    // nested ifs. The lookup order fixes which id gets reported.
    missingId: {
      id = R.id.guideline;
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

      id = R.id.profile_options_icon;
      // The generic lookup result is cast on assignment, so a non-ImageView carrying this id
      // raises ClassCastException.
      ImageView profileOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsIcon == null) {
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

      return new ViewPlusStoreOverviewItemBinding((ConstraintLayout) rootView, guideline,
          profileOptionsArrow, profileOptionsHairline, profileOptionsIcon, profileOptionsSubtitle,
          profileOptionsTitle);
    }
    // Example: if guideline, arrow and hairline resolve but profile_options_icon does not, the
    // error names id/profile_options_icon, and subtitle and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
