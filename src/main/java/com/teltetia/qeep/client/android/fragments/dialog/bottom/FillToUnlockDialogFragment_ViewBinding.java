/*
 * Binds a FillToUnlockDialogFragment on top of the base bottom sheet binding: the dialog
 * container, headline text, headline title and profile image become required fields, and the
 * primary button's debounced click calls onPrimaryButtonClick. A missing id or a view of the wrong
 * type throws in the constructor. Unbind nulls those fields, detaches the click listener, then
 * runs the base unbind.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class FillToUnlockDialogFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  private FillToUnlockDialogFragment target;

  private View primaryButtonView;

  public FillToUnlockDialogFragment_ViewBinding(final FillToUnlockDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'container'", ConstraintLayout.class);
    // The base binding looks up the same headline id optionally into headineDesc; here it is
    // required and goes into headlineDesc.
    target.headlineDesc = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headlineDesc'", TextView.class);
    target.headlineTitle = Utils.findRequiredViewAsType(source, R.id.headline_title, "field 'headlineTitle'", TextView.class);
    // imageView is filled from profile_image, the id the base binds to profileImage, not from
    // image_view.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'imageView'", SimpleDraweeView.class);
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
    FillToUnlockDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headlineDesc = null;
    target.headlineTitle = null;
    target.imageView = null;

    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;

    super.unbind();
  }
}
