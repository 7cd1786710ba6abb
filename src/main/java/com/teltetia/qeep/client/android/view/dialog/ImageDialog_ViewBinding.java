/*
 * Binds an image dialog's profile image, icon and watermark views on top of the base dialog
 * binding. All three are optional, so a layout may omit any of them and the matching field stays
 * null. unbind clears them and then hands off to the base binding's unbind.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageDialog_ViewBinding extends BaseDialog_ViewBinding {
	private ImageDialog target;

	/**
	 * Uses the dialog window's decor view as the root for every lookup.
	 */
	public ImageDialog_ViewBinding(ImageDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	public ImageDialog_ViewBinding(ImageDialog target, View source) {
		super(target, source);

		this.target = target;

		target.imageView = Utils.findOptionalViewAsType(source, R.id.DialogProfileImage, "field 'imageView'", SimpleDraweeView.class);
		target.iconView = Utils.findOptionalViewAsType(source, R.id.DialogImage, "field 'iconView'", ImageView.class);
		target.watermark = source.findViewById(R.id.watermark);
	}

	@Override
	public void unbind() {
		ImageDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// This level guards its own target field, separate from the base binding's, so each level
		// rejects a repeated unbind on its own.
		this.target = null;

		target.imageView = null;
		target.iconView = null;
		target.watermark = null;

		super.unbind();
	}
}
