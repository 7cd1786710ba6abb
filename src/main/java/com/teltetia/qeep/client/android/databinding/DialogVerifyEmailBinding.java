/*
 * Binds the verify-email dialog layout, rooted at a ConstraintLayout, to typed fields for its
 * primary button, two texts, an image and a second button. inflate builds the layout and passes
 * its root to bind, which looks up five child ids in order and reuses the root as dialogContainer.
 * If an id is not found, bind throws, naming the first one missing.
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
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

public final class DialogVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton PrimaryButton;

  /**
   * The root view itself, stored a second time under this name. bind assigns it without an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondButton;

  private DialogVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton PrimaryButton, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView headline, @NonNull TextView headlineTitle, @NonNull ImageView imageView,
      @NonNull TextView secondButton) {
    // Only stores references. The private constructor is reached solely from bind once every view
    // is present.
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.dialogContainer = dialogContainer;
    this.headline = headline;
    this.headlineTitle = headlineTitle;
    this.imageView = imageView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, when present, only supplies LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.dialog_verify_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      // Cast after the PrimaryButton lookup, so a missing button is reported before a wrong root
      // type can throw ClassCastException.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_button;
      // Bound as a plain TextView, not as a PrimaryButton, so only TextView members are available
      // on it.
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new DialogVerifyEmailBinding((ConstraintLayout) rootView, PrimaryButton, dialogContainer,
          headline, headlineTitle, imageView, secondButton);
    }
    // Only a break reaches this line; a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
