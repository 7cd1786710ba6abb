/*
 * Binds EditGeneralSettingsDetailFragment's required primary button, an optional cancel view and
 * an optional progress bar. Debounced clicks go to onPrimaryButtonClicked and onCancelClicked. The
 * primary listener is always attached. The cancel listener exists only when the layout has
 * CancelButton, which is why unbind null-checks that one listener.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class EditGeneralSettingsDetailFragment_ViewBinding implements Unbinder {
  private EditGeneralSettingsDetailFragment target;

  private View view7f0a0024;

  private View view7f0a0008;

  public EditGeneralSettingsDetailFragment_ViewBinding(
      final EditGeneralSettingsDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.PrimaryButton, "field 'primaryButton' and method 'onPrimaryButtonClicked'");
    target.primaryButton = Utils.castView(view, R.id.PrimaryButton, "field 'primaryButton'", Button.class);
    view7f0a0024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimaryButtonClicked();
      }
    });
    // Plain findViewById makes the cancel view optional: a null result is cast through and skips
    // the listener below.
    view = source.findViewById(R.id.CancelButton);
    // Cast as TextView, so any TextView subclass, a Button included, satisfies the field.
    target.cancelBtnText = Utils.castView(view, R.id.CancelButton, "field 'cancelBtnText'", TextView.class);
    if (view != null) {
      view7f0a0008 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCancelClicked();
        }
      });
    }
    target.btnProgressBar = Utils.findOptionalViewAsType(source, R.id.sign_up_button_primary_progress, "field 'btnProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EditGeneralSettingsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryButton = null;
    target.cancelBtnText = null;
    target.btnProgressBar = null;

    // No guard is needed, because a missing PrimaryButton would already have thrown in the
    // constructor.
    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
    if (view7f0a0008 != null) {
      view7f0a0008.setOnClickListener(null);
      view7f0a0008 = null;
    }
  }
}
