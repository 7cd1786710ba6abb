/*
 * Binds the option settings layout: a title, a subtitle and a progress bar under a LinearLayout
 * root. inflate builds the view tree, and bind resolves each child by id. If any lookup fails,
 * bind throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionSubtitle;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final ProgressBar progressBar;

  private ViewOptionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionSubtitle, @NonNull TextView optionTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.optionSubtitle = optionSubtitle;
    this.optionTitle = optionTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the inflater's return
    // value as the layout root, which is what bind expects. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.view_option_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early at the first absent view, so when the code after it runs, id names
    // exactly the view that was missing.
    missingId: {
      id = R.id.option_subtitle;
      TextView optionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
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

      // All three children exist at this point; only the root cast can still fail, with
      // ClassCastException.
      return new ViewOptionSettingsBinding((LinearLayout) rootView, optionSubtitle, optionTitle,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
