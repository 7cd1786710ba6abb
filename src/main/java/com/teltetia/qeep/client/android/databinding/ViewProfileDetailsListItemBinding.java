/*
 * Binds the view_profile_details_list_item layout, a ConstraintLayout root containing a title and
 * value text plus an arrow and an icon image. bind looks the four children up in turn and stops at
 * the first one absent, reporting its resource name; when all are present it builds the binding,
 * with container set to the root itself rather than a separate child. Callers reach the layout
 * through inflate or by passing an already inflated tree to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewProfileDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ProfileDetailsListTitle;

  @NonNull
  public final TextView ProfileDetailsListValue;

  @NonNull
  public final ImageView ProfileUserDetailsListArrow;

  @NonNull
  public final ImageView ProfileUserDetailsListIcon;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout container;

  private ViewProfileDetailsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ProfileDetailsListTitle, @NonNull TextView ProfileDetailsListValue,
      @NonNull ImageView ProfileUserDetailsListArrow,
      @NonNull ImageView ProfileUserDetailsListIcon, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.ProfileDetailsListTitle = ProfileDetailsListTitle;
    this.ProfileDetailsListValue = ProfileDetailsListValue;
    this.ProfileUserDetailsListArrow = ProfileUserDetailsListArrow;
    this.ProfileUserDetailsListIcon = ProfileUserDetailsListIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below when asked, which requires
    // a parent.
    View root = inflater.inflate(R.layout.view_profile_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileDetailsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search keeps the failing id available after a break; for example, a
    // missing arrow leaves id at ProfileUserDetailsListArrow and skips the icon lookup.
    missingId: {
      id = R.id.ProfileDetailsListTitle;
      TextView ProfileDetailsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (ProfileDetailsListTitle == null) {
        break missingId;
      }

      id = R.id.ProfileDetailsListValue;
      TextView ProfileDetailsListValue = ViewBindings.findChildViewById(rootView, id);
      if (ProfileDetailsListValue == null) {
        break missingId;
      }

      id = R.id.ProfileUserDetailsListArrow;
      ImageView ProfileUserDetailsListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserDetailsListArrow == null) {
        break missingId;
      }

      id = R.id.ProfileUserDetailsListIcon;
      ImageView ProfileUserDetailsListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserDetailsListIcon == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is already in hand; the cast throws if
      // the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ViewProfileDetailsListItemBinding((ConstraintLayout) rootView,
          ProfileDetailsListTitle, ProfileDetailsListValue, ProfileUserDetailsListArrow,
          ProfileUserDetailsListIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
