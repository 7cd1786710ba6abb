/*
 * Shows a dialog with the swipehint layout on a theme style, and lets touches outside it reach the
 * window behind. Each static show overload passes defaults down until the one taking a cancel
 * listener builds, configures and shows the dialog.
 */
package com.teltetia.qeep.client.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.teltetia.qeep.client.android.R;

public class SwipeHint extends Dialog {

	public static SwipeHint show(Context context, CharSequence title, CharSequence message) {
		return show(context, title, message, false);
	}

	public static SwipeHint show(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
		// Defaults to not cancelable and no cancel listener.
		return show(context, title, message, indeterminate, false, null);
	}

	public static SwipeHint show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
							boolean cancelable, boolean lightLoadingCircle) {
		return show(context, title, message, indeterminate, cancelable, null);
	}

	public static SwipeHint show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
							boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

		SwipeHint dialog = new SwipeHint(context);
		dialog.setTitle(title);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.setContentView(R.layout.swipehint);

		// FLAG_NOT_TOUCH_MODAL sends touches outside the dialog's bounds to the windows behind it,
		// so the screen underneath stays usable while the hint is shown.
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		dialog.show();

		return dialog;
	}

	public SwipeHint(Context context) {
		super(context, R.style.transparentdialog);
	}
}
