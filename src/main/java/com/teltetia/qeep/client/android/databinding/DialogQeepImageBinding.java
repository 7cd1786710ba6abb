/*
 * Binds the dialog_qeep_image layout's views to typed fields, with the same lookup scheme as the
 * base dialog binding but different views. Compared with the base dialog, it adds a plain image, a
 * profile image and a watermark view and drops the subtitle. inflate builds the layout and hands
 * its top view to bind. bind checks fourteen required children in order and either returns a fully
 * populated instance or throws naming the first missing id. The three button children are wrapped
 * in their own binding types. All fields are final and set only by the private constructor.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogQeepImageBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout and returned through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CancelButton;

  @NonNull
  public final LinearLayout DialogButtonContainer;

  /**
   * A plain ImageView, while DialogProfileImage below is typed as Fresco's SimpleDraweeView.
   */
  @NonNull
  public final ImageView DialogImage;

  @NonNull
  public final TextView DialogMessage;

  @NonNull
  public final SimpleDraweeView DialogProfileImage;

  @NonNull
  public final TextView DialogTitle;

  /**
   * A nested binding built from the included view, not the View itself; the found view is passed
   * to ViewPrimaryButtonBinding.bind.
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

  @NonNull
  public final TextView watermark;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
   */
  private DialogQeepImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView CancelButton,
      @NonNull LinearLayout DialogButtonContainer, @NonNull ImageView DialogImage,
      @NonNull TextView DialogMessage, @NonNull SimpleDraweeView DialogProfileImage,
      @NonNull TextView DialogTitle, @NonNull ViewPrimaryButtonBinding PrimaryButton,
      @NonNull ViewPrimaryButtonDoubleTextBinding PrimaryButtonDoubleText,
      @NonNull ViewSecondaryButtonBinding SecondaryButton, @NonNull TextView countdownText,
      @NonNull TextView dialogBaseCostOfService, @NonNull LinearLayout dialogContainer,
      @NonNull DividerLabel divider, @NonNull TextView watermark) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.DialogButtonContainer = DialogButtonContainer;
    this.DialogImage = DialogImage;
    this.DialogMessage = DialogMessage;
    this.DialogProfileImage = DialogProfileImage;
    this.DialogTitle = DialogTitle;
    this.PrimaryButton = PrimaryButton;
    this.PrimaryButtonDoubleText = PrimaryButtonDoubleText;
    this.SecondaryButton = SecondaryButton;
    this.countdownText = countdownText;
    this.dialogBaseCostOfService = dialogBaseCostOfService;
    this.dialogContainer = dialogContainer;
    this.divider = divider;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQeepImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQeepImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs for its
    // cast; a non-null parent still supplies layout params. A true attachToParent requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_qeep_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child. For example, if only DialogImage is
   * absent, the lookups for CancelButton and DialogButtonContainer succeed, id is set to
   * R.id.DialogImage, and the message names that id.
   */
  @NonNull
  public static DialogQeepImageBinding bind(@NonNull View rootView) {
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

      id = R.id.DialogImage;
      ImageView DialogImage = ViewBindings.findChildViewById(rootView, id);
      if (DialogImage == null) {
        break missingId;
      }

      id = R.id.DialogMessage;
      TextView DialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (DialogMessage == null) {
        break missingId;
      }

      id = R.id.DialogProfileImage;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException here instead of taking
      // the missing-id path.
      SimpleDraweeView DialogProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (DialogProfileImage == null) {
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
      // Runs only after the null check above, so the nested bind never receives null.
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

      id = R.id.watermark;
      // Checked last, so when only this view is absent, all thirteen earlier lookups and the three
      // nested binds have already run.
      TextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all lookups, so a wrong root type fails
      // only once every child has been found.
      return new DialogQeepImageBinding((RelativeLayout) rootView, CancelButton,
          DialogButtonContainer, DialogImage, DialogMessage, DialogProfileImage, DialogTitle,
          binding_PrimaryButton, binding_PrimaryButtonDoubleText, binding_SecondaryButton,
          countdownText, dialogBaseCostOfService, dialogContainer, divider, watermark);
    }
    // The numeric id becomes its "package:type/name" form, e.g.
    // "com.teltetia.qeep.client.android:id/watermark".
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix and the resource name are joined into the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
