/*
 * Binds the view_primary_progress_button_white layout, a RelativeLayout root with a Button and a
 * ProgressBar child. The inflate overloads build the tree and give it to bind, which resolves both
 * children and constructs the binding only if neither is missing; a missing child becomes a
 * NullPointerException carrying its resource name.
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

public final class ViewPrimaryProgressButtonWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button PrimaryButton;

  @NonNull
  public final ProgressBar signUpButtonPrimaryProgress;

  private ViewPrimaryProgressButtonWhiteBinding(@NonNull RelativeLayout rootView,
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
  public static ViewPrimaryProgressButtonWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrimaryProgressButtonWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets it set the layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_primary_progress_button_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrimaryProgressButtonWhiteBinding bind(@NonNull View rootView) {
    int id;
    // The Button is searched first, so if both children are absent the Button's id is the one
    // reported.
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

      // Reached only after both lookups succeed; a root that is not a RelativeLayout fails this
      // cast.
      return new ViewPrimaryProgressButtonWhiteBinding((RelativeLayout) rootView, PrimaryButton,
          signUpButtonPrimaryProgress);
    }
    // The id left from the failed lookup is turned into its name, for example
    // sign_up_button_primary_progress when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
