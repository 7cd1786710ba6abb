/*
 * Binds the view_profile_option layout, a RelativeLayout root holding a divider view, an icon
 * image and title and subtitle texts. Inflation passes the new tree to bind, which finds the four
 * children one by one in that order and either returns a binding with all of them or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ViewProfileOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View profileOptionsHairline;

  @NonNull
  public final ImageView profileOptionsIcon;

  @NonNull
  public final TextView profileOptionsSubtitle;

  @NonNull
  public final TextView profileOptionsTitle;

  private ViewProfileOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull View profileOptionsHairline, @NonNull ImageView profileOptionsIcon,
      @NonNull TextView profileOptionsSubtitle, @NonNull TextView profileOptionsTitle) {
    this.rootView = rootView;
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

  @NonNull
  public static ViewProfileOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout params; attaching waits for the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_profile_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching; if the subtitle is absent, the block breaks with
    // id at profile_options_subtitle and the title is never looked up.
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

      // Runs only after all four lookups succeed; the root itself must be a RelativeLayout for the
      // cast.
      return new ViewProfileOptionBinding((RelativeLayout) rootView, profileOptionsHairline,
          profileOptionsIcon, profileOptionsSubtitle, profileOptionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
