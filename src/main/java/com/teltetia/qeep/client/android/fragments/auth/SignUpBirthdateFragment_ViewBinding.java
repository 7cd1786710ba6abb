/*
 * Binds the date picker and its error text for the birthdate sign-up step. This happens after
 * InputValidationFragment_ViewBinding has bound the optional progress bar and its own superclass
 * fields.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SignUpBirthdateFragment_ViewBinding extends InputValidationFragment_ViewBinding {
  private SignUpBirthdateFragment target;

  public SignUpBirthdateFragment_ViewBinding(SignUpBirthdateFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type makes the constructor throw.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.sign_up_date_picker, "field 'datePicker'", DatePicker.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.sign_up_birthdate_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpBirthdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.errorText = null;

    super.unbind();
  }
}
