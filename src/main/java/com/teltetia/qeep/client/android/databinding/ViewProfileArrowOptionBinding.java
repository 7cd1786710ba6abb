/*
 * Binds the view_profile_arrow_option layout: a ConstraintLayout root with a guideline, an arrow
 * and an icon image, a divider view, and title and subtitle texts. The inflate overloads create
 * the tree and hand it to bind, which resolves all six children in declaration order and
 * constructs the binding only when every one is found. A missing child stops the lookup at once
 * and turns into a NullPointerException naming that id, so a returned binding never holds a null
 * field.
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

public final class ViewProfileArrowOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView profileOptionsArrow;

  /**
   * Typed as plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View profileOptionsHairline;

  @NonNull
  public final ImageView profileOptionsIcon;

  @NonNull
  public final TextView profileOptionsSubtitle;

  @NonNull
  public final TextView profileOptionsTitle;

  private ViewProfileArrowOptionBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewProfileArrowOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileArrowOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches on request and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.view_profile_arrow_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileArrowOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it still holds the id that failed;
    // later lookups are skipped.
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

      // Reached only when all six lookups succeeded; the root itself must be a ConstraintLayout
      // for this cast to pass.
      return new ViewProfileArrowOptionBinding((ConstraintLayout) rootView, guideline,
          profileOptionsArrow, profileOptionsHairline, profileOptionsIcon, profileOptionsSubtitle,
          profileOptionsTitle);
    }
    // If, say, the arrow is present but the divider is absent, id is profile_options_hairline here
    // and that resource name is put in the message, even though the icon and texts were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
