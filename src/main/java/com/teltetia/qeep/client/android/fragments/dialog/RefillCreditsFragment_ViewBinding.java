package com.teltetia.qeep.client.android.fragments.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

/**
 * Extends the payment binding, so super binds the primary button and containers before these
 * fields.
 */
public class RefillCreditsFragment_ViewBinding extends PaymentDialogFragment_ViewBinding {
  private RefillCreditsFragment target;

  private View view7f0a02c0;

  private View view7f0a02bf;

  public RefillCreditsFragment_ViewBinding(final RefillCreditsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.radioButtonPlay = Utils.castView(view = Utils.findRequiredView(source, R.id.refill_credits_radio_play, "field 'radioButtonPlay' and method 'onPaymentProviderSelected'"), R.id.refill_credits_radio_play, "field 'radioButtonPlay'", RadioButton.class);
    view7f0a02c0 = view;
    // Both radio buttons route to onPaymentProviderSelected with the tapped button. castParam
    // throws if the clicked view is not a RadioButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentProviderSelected(Utils.<RadioButton>castParam(p0, "doClick", 0, "onPaymentProviderSelected", 0, RadioButton.class));
      }
    });
    target.radioButtonPaypal = Utils.castView(view = Utils.findRequiredView(source, R.id.refill_credits_radio_paypal, "field 'radioButtonPaypal' and method 'onPaymentProviderSelected'"), R.id.refill_credits_radio_paypal, "field 'radioButtonPaypal'", RadioButton.class);
    view7f0a02bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentProviderSelected(Utils.<RadioButton>castParam(p0, "doClick", 0, "onPaymentProviderSelected", 0, RadioButton.class));
      }
    });
    target.blockingView = Utils.findRequiredView(source, R.id.blocking_overlay, "field 'blockingView'");
  }

  /**
   * A second call throws. Both click listeners are removed before super.unbind clears the parent's
   * bindings.
   */
  @Override public void unbind() {
    RefillCreditsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonPlay = null;
    target.radioButtonPaypal = null;
    target.blockingView = null;

    view7f0a02c0.setOnClickListener(null);
    view7f0a02c0 = null;
    view7f0a02bf.setOnClickListener(null);
    view7f0a02bf = null;

    super.unbind();
  }
}
