/*
 * Binds the view_profile_option_label layout: a RelativeLayout root with a divider view, an icon
 * image and label, subtitle and title texts. bind resolves these five children in that order and
 * builds the binding only when all are present, so no field of a returned instance is null. When
 * one is absent the lookup stops there and a NullPointerException names its resource id.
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

public final class ViewProfileOptionLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View profileOptionsHairline;

  @NonNull
  public final ImageView profileOptionsIcon;

  /**
   * Looked up third, between the icon and the subtitle, so its absence is reported before any
   * missing subtitle or title.
   */
  @NonNull
  public final TextView profileOptionsLabel;

  @NonNull
  public final TextView profileOptionsSubtitle;

  @NonNull
  public final TextView profileOptionsTitle;

  private ViewProfileOptionLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull View profileOptionsHairline, @NonNull ImageView profileOptionsIcon,
      @NonNull TextView profileOptionsLabel, @NonNull TextView profileOptionsSubtitle,
      @NonNull TextView profileOptionsTitle) {
    this.rootView = rootView;
    this.profileOptionsHairline = profileOptionsHairline;
    this.profileOptionsIcon = profileOptionsIcon;
    this.profileOptionsLabel = profileOptionsLabel;
    this.profileOptionsSubtitle = profileOptionsSubtitle;
    this.profileOptionsTitle = profileOptionsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileOptionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileOptionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when requested, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.view_profile_option_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileOptionLabelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so after a break it names the child that was
    // missing.
    missingId: {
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

      // The cast requires the root view itself to be a RelativeLayout.
      return new ViewProfileOptionLabelBinding((RelativeLayout) rootView, profileOptionsHairline,
          profileOptionsIcon, profileOptionsLabel, profileOptionsSubtitle, profileOptionsTitle);
    }
    // For example, a tree with every child but the label gives a message naming
    // profile_options_label, whatever the state of subtitle and title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
