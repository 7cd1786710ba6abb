/*
 * Extends the image-dialog binding with a countdown text view, binding it after the parent has
 * bound its own views and clearing it before the parent's unbind runs.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class CountdownImageDialog_ViewBinding extends ImageDialog_ViewBinding {
	private CountdownImageDialog target;

	/**
	 * The one-argument form binds against the dialog window's decor view, so the window must exist
	 * when this binding is built.
	 */
	public CountdownImageDialog_ViewBinding(CountdownImageDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	public CountdownImageDialog_ViewBinding(CountdownImageDialog target, View source) {
		super(target, source);

		this.target = target;

		// This view is optional: when the layout has no countdownText the field is left null.
		target.countownText = Utils.findOptionalViewAsType(source, R.id.countdownText, "field 'countownText'", TextView.class);
	}

	@Override
	public void unbind() {
		CountdownImageDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.countownText = null;

		super.unbind();
	}
}
