/*
 * Adds an optional progress bar to BaseDescriptionButtonFragment_ViewBinding for an
 * InputValidationFragment. unbind() clears it again before the superclass unbinds.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.BaseDescriptionButtonFragment_ViewBinding;

public class InputValidationFragment_ViewBinding extends BaseDescriptionButtonFragment_ViewBinding {
  private InputValidationFragment target;

  public InputValidationFragment_ViewBinding(InputValidationFragment target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is optional, so btnProgressBar is null when the layout has no such view and any
    // code that uses it has to allow for null.
    target.btnProgressBar = Utils.findOptionalViewAsType(source, R.id.sign_up_button_primary_progress, "field 'btnProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InputValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnProgressBar = null;

    super.unbind();
  }
}
