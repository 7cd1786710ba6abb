/*
 * Binds the required title, details text, retry button and icon of BlockingErrorFragment's layout
 * and sends debounced retry clicks to actionRetryApiCall. Every lookup here is required, so the
 * listener field is always set once construction succeeds. That is why unbind removes the listener
 * without a null check.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

public class BlockingErrorFragment_ViewBinding implements Unbinder {
  private BlockingErrorFragment target;

  private View view7f0a0023;

  public BlockingErrorFragment_ViewBinding(final BlockingErrorFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_connection_problem_title, "field 'txtTitle'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_connection_problem_details, "field 'txtDetails'", TextView.class);
    // The description names both the field and the click method, so an exception for a missing
    // view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.NoConnectionRetryApiCall, "field 'btnRetry' and method 'actionRetryApiCall'");
    target.btnRetry = Utils.castView(view, R.id.NoConnectionRetryApiCall, "field 'btnRetry'", PrimaryButton.class);
    // Held apart from btnRetry because unbind nulls that field before removing the listener.
    view7f0a0023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionRetryApiCall();
      }
    });
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.blocking_error_icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BlockingErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDetails = null;
    target.btnRetry = null;
    target.iconImageView = null;

    view7f0a0023.setOnClickListener(null);
    view7f0a0023 = null;
  }
}
