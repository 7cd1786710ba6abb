/*
 * Adds CodeRequiredFragment's code input, email text, progress bar, resend texts and edit control
 * on top of the description-and-button binding, and stores a white color from the platform
 * resources. Two debounced listeners route clicks: the resend text goes to
 * resendVerificationCodeEmail and the edit view to editEmail. Unbind clears this level's fields
 * and both listeners, then lets the superclass release the primary button.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.CodeEditText;

public class CodeRequiredFragment_ViewBinding extends BaseDescriptionButtonFragment_ViewBinding {
  private CodeRequiredFragment target;

  private View view7f0a02c4;

  private View view7f0a015a;

  public CodeRequiredFragment_ViewBinding(final CodeRequiredFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", CodeEditText.class);
    target.emailTextView = Utils.findOptionalViewAsType(source, R.id.description_email, "field 'emailTextView'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.resend_text, "method 'resendVerificationCodeEmail'");
    target.subtextResend = Utils.castView(view, R.id.resend_text, "field 'subtextResend'", TextView.class);
    view7f0a02c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resendVerificationCodeEmail();
      }
    });
    target.subtextResendLocked = Utils.findOptionalViewAsType(source, R.id.resend_locked_text, "field 'subtextResendLocked'", TextView.class);
    // The edit view gets a click listener but no fragment field; only view7f0a015a keeps it, so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.edit, "method 'editEmail'");
    view7f0a015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editEmail();
      }
    });
    // Resolved once through the source view's context; being an int color, it is not reset in
    // unbind.
    target.color = ContextCompat.getColor(source.getContext(), android.R.color.white);
  }

  @Override
  public void unbind() {
    CodeRequiredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditText = null;
    target.emailTextView = null;
    target.progressBar = null;
    target.subtextResend = null;
    target.subtextResendLocked = null;

    view7f0a02c4.setOnClickListener(null);
    view7f0a02c4 = null;
    view7f0a015a.setOnClickListener(null);
    view7f0a015a = null;

    // Runs last, so the inherited button listener is removed after this class's own views.
    super.unbind();
  }
}
