/*
 * Binds the time text view into the waiting-payment dialog and chains to the payment dialog
 * binding. unbind nulls that field, rejects a second call, and then lets the parent unbind.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class WaitingPaymentDialogFragment_ViewBinding extends PaymentDialogFragment_ViewBinding {
  private WaitingPaymentDialogFragment target;

  @UiThread
  public WaitingPaymentDialogFragment_ViewBinding(WaitingPaymentDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.text_view_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitingPaymentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;

    super.unbind();
  }
}
