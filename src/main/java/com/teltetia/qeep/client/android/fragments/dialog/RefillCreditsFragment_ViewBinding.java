/*
 * Extends the payment dialog binding with the blocking overlay view of RefillCreditsFragment. The
 * overlay is bound after all base views and cleared before the base unbind runs.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class RefillCreditsFragment_ViewBinding extends PaymentDialogFragment_ViewBinding {
  private RefillCreditsFragment target;

  public RefillCreditsFragment_ViewBinding(final RefillCreditsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required, so a layout without blocking_overlay fails when binding.
    target.blockingView = Utils.findRequiredView(source, R.id.blocking_overlay, "field 'blockingView'");
  }

  /**
   * A second call throws.
   */
  @Override public void unbind() {
    RefillCreditsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockingView = null;

    super.unbind();
  }
}
