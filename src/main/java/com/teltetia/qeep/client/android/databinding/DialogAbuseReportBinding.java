/*
 * Binds the abuse-report dialog layout: its card container, title, radio group, cancel text and an
 * included primary button layout. The inflate overloads produce the view tree and hand it to bind.
 * bind finds each child by id in order and wraps the primary button view in its own binding. It
 * returns the instance, or throws for the first id it cannot find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class DialogAbuseReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CancelButton;

  /**
   * Binding of the included button layout, not the button view itself; its inner views are reached
   * through it.
   */
  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  @NonNull
  public final CardView dialogAbuseReportContainer;

  @NonNull
  public final RadioGroup dialogAbuseReportRadioGroup;

  @NonNull
  public final TextView dialogAbuseReportTitle;

  private DialogAbuseReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CancelButton, @NonNull ViewPrimaryButtonBinding PrimaryButton,
      @NonNull CardView dialogAbuseReportContainer,
      @NonNull RadioGroup dialogAbuseReportRadioGroup,
      @NonNull TextView dialogAbuseReportTitle) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.PrimaryButton = PrimaryButton;
    this.dialogAbuseReportContainer = dialogAbuseReportContainer;
    this.dialogAbuseReportRadioGroup = dialogAbuseReportRadioGroup;
    this.dialogAbuseReportTitle = dialogAbuseReportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbuseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbuseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_abuse_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbuseReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.CancelButton;
      TextView CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.PrimaryButton;
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing include is reported as R.id.PrimaryButton.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      // The container, radio group and title use underscore ids, which map to camel-case field
      // names.
      id = R.id.dialog_abuse_report_container;
      CardView dialogAbuseReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogAbuseReportContainer == null) {
        break missingId;
      }

      id = R.id.dialog_abuse_report_radio_group;
      RadioGroup dialogAbuseReportRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogAbuseReportRadioGroup == null) {
        break missingId;
      }

      id = R.id.dialog_abuse_report_title;
      TextView dialogAbuseReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAbuseReportTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the card container is a separate child
      // found above, not the root.
      return new DialogAbuseReportBinding((LinearLayout) rootView, CancelButton,
          binding_PrimaryButton, dialogAbuseReportContainer, dialogAbuseReportRadioGroup,
          dialogAbuseReportTitle);
    }
    // If the title is missing, the cancel button, primary button, card and radio group were all
    // found first. id is then R.id.dialog_abuse_report_title, and that resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
