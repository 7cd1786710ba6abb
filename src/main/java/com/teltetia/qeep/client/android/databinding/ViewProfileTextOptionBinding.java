/*
 * Holds typed references to the five required children of the view_profile_text_option layout
 * under a RelativeLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and throws at the first one that is absent; otherwise it hands
 * them all to the private constructor. Callers then reach the children through the public final
 * fields and the root through getRoot.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewProfileTextOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView profileOptionsExtra;

  @NonNull
  public final View profileOptionsHairline;

  @NonNull
  public final ImageView profileOptionsIcon;

  @NonNull
  public final TextView profileOptionsSubtitle;

  @NonNull
  public final TextView profileOptionsTitle;

  private ViewProfileTextOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView profileOptionsExtra, @NonNull View profileOptionsHairline,
      @NonNull ImageView profileOptionsIcon, @NonNull TextView profileOptionsSubtitle,
      @NonNull TextView profileOptionsTitle) {
    this.rootView = rootView;
    this.profileOptionsExtra = profileOptionsExtra;
    this.profileOptionsHairline = profileOptionsHairline;
    this.profileOptionsIcon = profileOptionsIcon;
    this.profileOptionsSubtitle = profileOptionsSubtitle;
    this.profileOptionsTitle = profileOptionsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build the root's layout params from, and the
   * view stays detached, so the caller must add it somewhere itself.
   */
  @NonNull
  public static ViewProfileTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the root by
   * hand when asked. attachToParent true with a null parent reaches addView on null and throws
   * NullPointerException.
   */
  @NonNull
  public static ViewProfileTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_text_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order extra, hairline, icon, subtitle, title, so only the first
   * absent one is named: if both extra and title are missing, the message names
   * profile_options_extra.
   */
  @NonNull
  public static ViewProfileTextOptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.profile_options_extra;
      TextView profileOptionsExtra = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsExtra == null) {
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new ViewProfileTextOptionBinding((RelativeLayout) rootView, profileOptionsExtra,
          profileOptionsHairline, profileOptionsIcon, profileOptionsSubtitle, profileOptionsTitle);
    }
    // Reached only through a break, when id holds the first absent child's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
