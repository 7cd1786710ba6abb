/*
 * Attaches PaymentDialogFragment's views and click handling after the fullscreen base binding, and
 * undoes both on unbind. The tab layout, primary button and card must exist in the layout. The
 * progress bar, error container and loading container may be absent, and their fields then stay
 * null. The white color is resolved once from the source view's context.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullscreenDialogFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class PaymentDialogFragment_ViewBinding extends FullscreenDialogFragment_ViewBinding {
  private PaymentDialogFragment target;

  private View view7f0a0024;

  public PaymentDialogFragment_ViewBinding(final PaymentDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    View view;
    target.btnPrimary = Utils.castView(view = Utils.findRequiredView(source, R.id.PrimaryButton, "field 'btnPrimary' and method 'onPrimaryButtonClicked'"), R.id.PrimaryButton, "field 'btnPrimary'", Button.class);
    // Kept so that unbind can remove the click listener from the same view.
    view7f0a0024 = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap does not run
    // onPrimaryButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClicked();
      }
    });
    target.btnProgress = Utils.findOptionalViewAsType(source, R.id.sign_up_button_primary_progress, "field 'btnProgress'", ProgressBar.class);
    // Plain findViewById returns null when the layout has no such view, unlike the required
    // lookups.
    target.errorContainer = source.findViewById(R.id.error_container);
    target.loadingContainer = source.findViewById(R.id.loading_container);
    target.card = Utils.findRequiredViewAsType(source, R.id.cardDialog, "field 'card'", CardView.class);
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, android.R.color.white);
  }

  @Override public void unbind() {
    PaymentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.btnPrimary = null;
    target.btnProgress = null;
    target.errorContainer = null;
    target.loadingContainer = null;
    target.card = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;

    super.unbind();
  }
}
