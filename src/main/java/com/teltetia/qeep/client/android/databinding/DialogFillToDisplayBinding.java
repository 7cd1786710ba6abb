/*
 * Binds the fill-to-display dialog's views: a primary button widget, two headline texts and a
 * SimpleDraweeView profile image inside a ConstraintLayout root. bind finds the four children by
 * id in order, reuses the root as dialogContainer, and throws naming the first missing id. Both
 * inflate overloads route through bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogFillToDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the button is the PrimaryButton widget class itself, not a binding of an included layout
   * as in DialogAbuseReportBinding.
   */
  @NonNull
  public final PrimaryButton PrimaryButton;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineTitle;

  /**
   * A SimpleDraweeView; loading an image into it is left to callers.
   */
  @NonNull
  public final SimpleDraweeView profileImage;

  private DialogFillToDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton PrimaryButton, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView headline, @NonNull TextView headlineTitle,
      @NonNull SimpleDraweeView profileImage) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.dialogContainer = dialogContainer;
    this.headline = headline;
    this.headlineTitle = headlineTitle;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFillToDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillToDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fill_to_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillToDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      // Cast from the root without any lookup, so it cannot trigger the missing-id path; a root
      // that is not a ConstraintLayout throws ClassCastException here instead.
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

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new DialogFillToDisplayBinding((ConstraintLayout) rootView, PrimaryButton,
          dialogContainer, headline, headlineTitle, profileImage);
    }
    // Example: a layout without profile_image leaves the block after three successful lookups with
    // id set to R.id.profile_image, which becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
