/*
 * Adds the cost-of-service text and the secondary button to the countdown image dialog's binding.
 * The text view is required, and the secondary button's clicks call onClickSecondOption, which in
 * turn notifies the dialog's delegate. unbind clears the text field, detaches that listener and
 * then lets the parent bindings clear their own views.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class PaymentRequiredDialog_ViewBinding extends CountdownImageDialog_ViewBinding {
  private PaymentRequiredDialog target;

  private View view7f0a0032;

  public PaymentRequiredDialog_ViewBinding(PaymentRequiredDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentRequiredDialog_ViewBinding(final PaymentRequiredDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.costOfServiceText = Utils.findRequiredViewAsType(source, R.id.dialog_base_cost_of_service, "field 'costOfServiceText'", TextView.class);
    // The button is required, so binding fails if a layout lacks it; only this binding keeps it,
    // for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.SecondaryButton, "method 'onClickSecondOption'");
    view7f0a0032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecondOption();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentRequiredDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costOfServiceText = null;

    // This binding's own cleanup comes first and super.unbind last, the reverse of the
    // constructor, which binds the parent first.
    view7f0a0032.setOnClickListener(null);
    view7f0a0032 = null;

    super.unbind();
  }
}
