/*
 * Adds two required, debounced buttons to the base bottom sheet binding of a
 * VerifyEmailDialogFragment: PrimaryButton calls onPrimaryButtonClick and second_button calls
 * onSecondButtonClick, neither passing the clicked view. Both views are held only so unbind can
 * clear their listeners, which it does before the base unbind nulls the shared fields.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment_ViewBinding;

public class VerifyEmailDialogFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  private VerifyEmailDialogFragment target;

  private View primaryButtonView;
  /**
   * Holds the second_button view.
   */
  private View laterButtonView;

  public VerifyEmailDialogFragment_ViewBinding(final VerifyEmailDialogFragment target,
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
    // The listener is debounced, so a quick double tap calls onSecondButtonClick once.
    view = Utils.findRequiredView(source, R.id.second_button, "method 'onSecondButtonClick'");
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Listeners come off before the fields are nulled, since these fields are the only references
    // this binding keeps to the buttons.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    laterButtonView.setOnClickListener(null);
    laterButtonView = null;

    super.unbind();
  }
}
