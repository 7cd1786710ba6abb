/*
 * Binds the switch variant of the option settings layout: title, subtitle, description, a
 * SwitchCompat and a progress bar under a LinearLayout root. The inflate overloads build the tree
 * and delegate to bind. bind looks up the five children by id in a fixed order, then either
 * returns a binding with every field non-null or throws naming the first absent view.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionDescription;

  @NonNull
  public final TextView optionSubtitle;

  /**
   * The AppCompat SwitchCompat type. The view with this id must be that class or a subclass,
   * because bind assigns the lookup result to this type.
   */
  @NonNull
  public final SwitchCompat optionSwitch;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final ProgressBar progressBar;

  private ViewOptionSettingsSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionDescription, @NonNull TextView optionSubtitle,
      @NonNull SwitchCompat optionSwitch, @NonNull TextView optionTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.optionDescription = optionDescription;
    this.optionSubtitle = optionSubtitle;
    this.optionSwitch = optionSwitch;
    this.optionTitle = optionTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView hands the layout's own root to bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_option_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionSettingsSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id holds the failing one. For
    // example, if only progress_bar is absent, four lookups succeed and the message names
    // progress_bar.
    missingId: {
      id = R.id.option_description;
      TextView optionDescription = ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      id = R.id.option_subtitle;
      TextView optionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
        break missingId;
      }

      id = R.id.option_switch;
      SwitchCompat optionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check, and it throws ClassCastException for any other
      // root type.
      return new ViewOptionSettingsSwitchBinding((LinearLayout) rootView, optionDescription,
          optionSubtitle, optionSwitch, optionTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
