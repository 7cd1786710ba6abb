/*
 * Binds the insufficient-credits dialog layout: a primary button widget, a content container, a
 * header, two headline texts and an image. bind checks the six ids in this order and builds the
 * instance only if all are present. Otherwise it throws, naming the first absent id. Both inflate
 * overloads end in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

public final class DialogInsufficientCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton PrimaryButton;

  /**
   * A ConstraintLayout child found by id, separate from the ConstraintLayout root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final ImageView imageView;

  private DialogInsufficientCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton PrimaryButton, @NonNull ConstraintLayout content,
      @NonNull RelativeLayout header, @NonNull TextView headline, @NonNull TextView headlineTitle,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.content = content;
    this.header = header;
    this.headline = headline;
    this.headlineTitle = headlineTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficientCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficientCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does that when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_insufficient_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsufficientCreditsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      // Looked up by id even though it shares the root's type, so the layout must contain a
      // separate view carrying this id.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      // Last lookup, so a missing image_view is reported only after the five earlier views were
      // found.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new DialogInsufficientCreditsBinding((ConstraintLayout) rootView, PrimaryButton,
          content, header, headline, headlineTitle, imageView);
    }
    // Example: a layout with no header view leaves at the header check with id equal to
    // R.id.header. headline, headline_title and image_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
