/*
 * Binds the super-like dialog's views by id into the fragment's fields and routes clicks on the
 * secondary button to onSecondaryButtonClicked. The superclass binding runs first. unbind clears
 * these fields and the listener, then defers to the parent.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class SuperLikesWaitDialogFragment_ViewBinding extends WaitingPaymentDialogFragment_ViewBinding {
  private SuperLikesWaitDialogFragment target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view7f0a0032;

  @UiThread
  public SuperLikesWaitDialogFragment_ViewBinding(final SuperLikesWaitDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.image_view_image_view_shimmer, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message, "field 'txtMessage'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_pager_item, "field 'imageView'", SimpleDraweeView.class);
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.SecondaryButton, "field 'btnSecondary' and method 'onSecondaryButtonClicked'");
    target.btnSecondary = Utils.castView(view, R.id.SecondaryButton, "field 'btnSecondary'", Button.class);
    view7f0a0032 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap yields one neutral result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondaryButtonClicked();
      }
    });
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", DividerLabel.class);
  }

  @Override
  public void unbind() {
    SuperLikesWaitDialogFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerView = null;
    target.txtTitle = null;
    target.txtMessage = null;
    target.imageView = null;
    target.btnSecondary = null;
    target.divider = null;

    view7f0a0032.setOnClickListener(null);
    view7f0a0032 = null;

    // This class's fields are cleared before the parent clears the fields it bound.
    super.unbind();
  }
}
