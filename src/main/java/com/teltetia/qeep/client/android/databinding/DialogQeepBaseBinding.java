/*
 * Binds the dialog_qeep_base layout's views to typed fields so that dialog code needs no lookups
 * of its own. Both inflate methods build the layout and pass its top view to bind. bind looks up
 * twelve required children by id in a fixed order and throws at the first one that is absent,
 * naming that id. The three button children come from included layouts, so they are held as their
 * own binding objects rather than as plain views. Every field is final and set once by the private
 * constructor, and bind is its only caller.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;

public final class DialogQeepBaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CancelButton;

  @NonNull
  public final LinearLayout DialogButtonContainer;

  @NonNull
  public final TextView DialogMessage;

  @NonNull
  public final TextView DialogSubtitle;

  @NonNull
  public final TextView DialogTitle;

  /**
   * Holds a nested binding, not a View: bind finds the included view by id and wraps it with
   * ViewPrimaryButtonBinding.bind.
   */
  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  @NonNull
  public final ViewPrimaryButtonDoubleTextBinding PrimaryButtonDoubleText;

  @NonNull
  public final ViewSecondaryButtonBinding SecondaryButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView dialogBaseCostOfService;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final DividerLabel divider;

  private DialogQeepBaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView CancelButton,
      @NonNull LinearLayout DialogButtonContainer, @NonNull TextView DialogMessage,
      @NonNull TextView DialogSubtitle, @NonNull TextView DialogTitle,
      @NonNull ViewPrimaryButtonBinding PrimaryButton,
      @NonNull ViewPrimaryButtonDoubleTextBinding PrimaryButtonDoubleText,
      @NonNull ViewSecondaryButtonBinding SecondaryButton, @NonNull TextView countdownText,
      @NonNull TextView dialogBaseCostOfService, @NonNull LinearLayout dialogContainer,
      @NonNull DividerLabel divider) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.DialogButtonContainer = DialogButtonContainer;
    this.DialogMessage = DialogMessage;
    this.DialogSubtitle = DialogSubtitle;
    this.DialogTitle = DialogTitle;
    this.PrimaryButton = PrimaryButton;
    this.PrimaryButtonDoubleText = PrimaryButtonDoubleText;
    this.SecondaryButton = SecondaryButton;
    this.countdownText = countdownText;
    this.dialogBaseCostOfService = dialogBaseCostOfService;
    this.dialogContainer = dialogContainer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQeepBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQeepBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own top view, which bind casts
    // to RelativeLayout; a given parent still supplies layout params. Attachment is done by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qeep_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order written and only the first absent one is reported: with
   * CancelButton and DialogButtonContainer present but DialogMessage absent, id holds
   * R.id.DialogMessage at the break, so the exception names it.
   */
  @NonNull
  public static DialogQeepBaseBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, used for the error message below.
    int id;
    missingId: {
      id = R.id.CancelButton;
      TextView CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.DialogButtonContainer;
      LinearLayout DialogButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonContainer == null) {
        break missingId;
      }

      id = R.id.DialogMessage;
      TextView DialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (DialogMessage == null) {
        break missingId;
      }

      id = R.id.DialogSubtitle;
      TextView DialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (DialogSubtitle == null) {
        break missingId;
      }

      id = R.id.DialogTitle;
      TextView DialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (DialogTitle == null) {
        break missingId;
      }

      id = R.id.PrimaryButton;
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never handed null.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      id = R.id.PrimaryButtonDoubleText;
      View PrimaryButtonDoubleText = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButtonDoubleText == null) {
        break missingId;
      }
      ViewPrimaryButtonDoubleTextBinding binding_PrimaryButtonDoubleText = ViewPrimaryButtonDoubleTextBinding.bind(PrimaryButtonDoubleText);

      id = R.id.SecondaryButton;
      View SecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (SecondaryButton == null) {
        break missingId;
      }
      ViewSecondaryButtonBinding binding_SecondaryButton = ViewSecondaryButtonBinding.bind(SecondaryButton);

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.dialog_base_cost_of_service;
      TextView dialogBaseCostOfService = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseCostOfService == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      DividerLabel divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a rootView that is not a RelativeLayout fails
      // here with ClassCastException.
      return new DialogQeepBaseBinding((RelativeLayout) rootView, CancelButton, DialogButtonContainer,
          DialogMessage, DialogSubtitle, DialogTitle, binding_PrimaryButton,
          binding_PrimaryButtonDoubleText, binding_SecondaryButton, countdownText,
          dialogBaseCostOfService, dialogContainer, divider);
    }
    // The numeric id becomes its "package:type/name" form, e.g.
    // "com.teltetia.qeep.client.android:id/CancelButton".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, with the resource name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
