/*
 * Binds the fragment's primary button: the constructor finds the view, assigns it to the fragment
 * and attaches a debounced click listener that forwards to onPrimaryButtonClick, and unbind clears
 * the field and detaches that listener.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class EditProfileEntriesDoneFragment_ViewBinding implements Unbinder {
  private EditProfileEntriesDoneFragment target;

  /**
   * Held here as well as on the fragment, so unbind can still reach the view to remove its
   * listener.
   */
  private View view7f0a0024;

  public EditProfileEntriesDoneFragment_ViewBinding(final EditProfileEntriesDoneFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.PrimaryButton, "field 'primaryButton' and method 'onPrimaryButtonClick'");
    target.primaryButton = Utils.castView(view, R.id.PrimaryButton, "field 'primaryButton'", Button.class);
    view7f0a0024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileEntriesDoneFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryButton = null;

    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
  }
}
