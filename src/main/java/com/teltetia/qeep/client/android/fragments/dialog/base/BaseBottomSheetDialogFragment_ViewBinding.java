/*
 * Binds a BaseBottomSheetDialogFragment's headline, title, profile image, image and primary button
 * fields to views found under a root view, and clears them again on unbind. Every lookup is
 * optional, so a layout without one of these ids leaves that field null instead of failing.
 * Subclass bindings call this constructor first and this unbind last.
 */
package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseBottomSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private BaseBottomSheetDialogFragment target;

  public BaseBottomSheetDialogFragment_ViewBinding(BaseBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.headineDesc = Utils.findOptionalViewAsType(source, R.id.headline, "field 'headineDesc'", TextView.class);
    target.headlineTitle = Utils.findOptionalViewAsType(source, R.id.headline_title, "field 'headlineTitle'", TextView.class);
    target.profileImage = Utils.findOptionalViewAsType(source, R.id.profile_image, "field 'profileImage'", SimpleDraweeView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.button = Utils.findOptionalViewAsType(source, R.id.PrimaryButton, "field 'button'", PrimaryButton.class);
  }

  @Override
  public void unbind() {
    BaseBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headineDesc = null;
    target.headlineTitle = null;
    target.profileImage = null;
    target.imageView = null;
    target.button = null;
  }
}
