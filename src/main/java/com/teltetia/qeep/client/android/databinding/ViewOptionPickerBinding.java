/*
 * Binds the option picker layout: an icon, a title, a subtitle and a progress bar inside a
 * LinearLayout root. The inflate overloads create the tree and call bind. bind resolves the four
 * children by id before casting the root, so a returned binding has every field set.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionSubtitle;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final ProgressBar progressBar;

  private ViewOptionPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionIcon,
      @NonNull TextView optionSubtitle, @NonNull TextView optionTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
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
  public static ViewOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent supplying only layout parameters. Any
    // attaching happens next through addView, so the inflater returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.view_option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order icon, subtitle, title, progress bar. The first that returns null
    // exits the block with id pointing at it. For example, the message names the option_title
    // entry when icon and subtitle exist but title does not.
    missingId: {
      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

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

      return new ViewOptionPickerBinding((LinearLayout) rootView, optionIcon, optionSubtitle,
          optionTitle, progressBar);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
