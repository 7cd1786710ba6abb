/*
 * Binds the dialog_request_declined layout to typed fields: a button, two text views and the
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind finds the
 * three children by id, uses the root itself as dialogContainer, and throws naming the first
 * missing id.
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

public final class DialogRequestDeclinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A PrimaryButton widget found directly by id, unlike the dialogs that hold their primary button
   * as a nested binding.
   */
  @NonNull
  public final PrimaryButton PrimaryButton;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineTitle;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private DialogRequestDeclinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton PrimaryButton, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView headline, @NonNull TextView headlineTitle) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.dialogContainer = dialogContainer;
    this.headline = headline;
    this.headlineTitle = headlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestDeclinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_request_declined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestDeclinedBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, used for the error message below.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      // The local shares its name with its type. Java reads the left-hand name as the type, and
      // from here on within bind the name refers to this variable.
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      // The root serves as the container; it is cast here, so a root of another type throws
      // ClassCastException once PrimaryButton has been found.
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

      // Reached only when headline and headline_title were both found.
      return new DialogRequestDeclinedBinding((ConstraintLayout) rootView, PrimaryButton,
          dialogContainer, headline, headlineTitle);
    }
    // Resolves the id of the first failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
