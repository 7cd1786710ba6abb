/*
 * Binds the sign-in activity's fragment container on top of the fragment-manager binding and
 * clears it again on unbind, before the superclass unbind releases the inherited fields.
 */
package com.teltetia.qeep.client.android.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity_ViewBinding;

public class SignInActivity_ViewBinding extends FragmentManagerActivity_ViewBinding {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is required: a layout without R.id.FragmentContainer makes construction throw.
    target.fragmentContainer = Utils.findRequiredView(source, R.id.FragmentContainer, "field 'fragmentContainer'");
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
