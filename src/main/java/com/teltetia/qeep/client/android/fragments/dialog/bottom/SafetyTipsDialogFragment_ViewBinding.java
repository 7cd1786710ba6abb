/*
 * Wires the primary button of a SafetyTipsDialogFragment so a debounced click calls
 * onPrimaryButtonClick, on top of the base bottom sheet field binding. The button is required, so
 * a layout without PrimaryButton throws here.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment_ViewBinding;

public class SafetyTipsDialogFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  private SafetyTipsDialogFragment target;

  private View primaryButtonView;

  public SafetyTipsDialogFragment_ViewBinding(final SafetyTipsDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.PrimaryButton, "method 'onPrimaryButtonClick'");
    primaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SafetyTipsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a second unbind throws at the check above instead of
    // reaching the already-cleared button reference.
    this.target = null;


    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;

    super.unbind();
  }
}
