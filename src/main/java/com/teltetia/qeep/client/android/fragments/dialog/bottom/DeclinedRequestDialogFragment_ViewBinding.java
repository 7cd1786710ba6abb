/*
 * Adds to the base bottom sheet binding a required primary button whose debounced click calls
 * onPrimaryButtonClick without passing the view. No fragment fields are bound here; the button
 * view is kept only so unbind can remove its listener before handing off to the base unbind.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment_ViewBinding;

public class DeclinedRequestDialogFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  private DeclinedRequestDialogFragment target;

  private View primaryButtonView;

  public DeclinedRequestDialogFragment_ViewBinding(final DeclinedRequestDialogFragment target,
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
    DeclinedRequestDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener drops the anonymous listener's hold on the fragment.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;

    super.unbind();
  }
}
