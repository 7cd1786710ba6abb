/*
 * Binds the view_primary_progress_button layout, a RelativeLayout root holding a Button and a
 * ProgressBar exposed as public fields. Inflation creates the tree and passes it to bind, which
 * looks up both children and returns a binding only when each is present, so its fields are never
 * null; otherwise it throws naming the missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewPrimaryProgressButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button PrimaryButton;

  @NonNull
  public final ProgressBar signUpButtonPrimaryProgress;

  private ViewPrimaryProgressButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button PrimaryButton, @NonNull ProgressBar signUpButtonPrimaryProgress) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.signUpButtonPrimaryProgress = signUpButtonPrimaryProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrimaryProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrimaryProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the flag, and a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_primary_progress_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrimaryProgressButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id set to the first child not
    // found, checked in the order Button then progress bar.
    missingId: {
      id = R.id.PrimaryButton;
      Button PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button_primary_progress;
      ProgressBar signUpButtonPrimaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpButtonPrimaryProgress == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or this cast throws.
      return new ViewPrimaryProgressButtonBinding((RelativeLayout) rootView, PrimaryButton,
          signUpButtonPrimaryProgress);
    }
    // Maps the id back to its resource name; a tree with the Button but no progress bar reports
    // sign_up_button_primary_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
