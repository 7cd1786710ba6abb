/*
 * Adds a required subtext TextView for the email step to the input layout, edit text and text
 * watcher that TextInputValidationFragment_ViewBinding binds.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SignUpEmailFragment_ViewBinding extends TextInputValidationFragment_ViewBinding {
  private SignUpEmailFragment target;

  public SignUpEmailFragment_ViewBinding(SignUpEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.buttonSubtext = Utils.findRequiredViewAsType(source, R.id.subtext, "field 'buttonSubtext'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSubtext = null;

    // The superclass removes the text watcher and clears its fields after this class nulls
    // buttonSubtext.
    super.unbind();
  }
}
