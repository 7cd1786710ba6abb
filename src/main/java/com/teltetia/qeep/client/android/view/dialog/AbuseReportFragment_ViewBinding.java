/*
 * Binds the abuse-report dialog fragment to its view tree. The container, radio group, title and
 * primary button are looked up as required views and stored on the fragment. The primary and
 * cancel buttons are routed to onClickPositive and onClickCancel. unbind, allowed once, clears
 * those fields and removes both click listeners.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class AbuseReportFragment_ViewBinding implements Unbinder {
	private AbuseReportFragment target;
	private View view7f0a0024;
	private View view7f0a0008;

	public AbuseReportFragment_ViewBinding(final AbuseReportFragment target, View source) {
		this.target = target;

		View view;
		target.rootView = Utils.findRequiredView(source, R.id.dialog_abuse_report_container, "field 'rootView'");
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.dialog_abuse_report_radio_group, "field 'radioGroup'", RadioGroup.class);
		target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_abuse_report_title, "field 'dialogTitle'", TextView.class);
		// A required lookup throws when the id is absent, and this description, naming both the
		// field and the handler, goes into that error message.
		view = Utils.findRequiredView(source, R.id.PrimaryButton, "field 'btnPrimary' and method 'onClickPositive'");
		target.btnPrimary = Utils.castView(view, R.id.PrimaryButton, "field 'btnPrimary'", Button.class);
		view7f0a0024 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickPositive();
			}
		});
		// The cancel button is not stored on the fragment; only this binding keeps it, so that
		// unbind can detach its listener.
		view = Utils.findRequiredView(source, R.id.CancelButton, "method 'onClickCancel'");
		view7f0a0008 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCancel();
			}
		});
	}

	@Override
	public void unbind() {
		AbuseReportFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootView = null;
		target.radioGroup = null;
		target.dialogTitle = null;
		target.btnPrimary = null;

		// No null checks are needed, because the constructor's required lookups guarantee that
		// both views were set.
		view7f0a0024.setOnClickListener(null);
		view7f0a0024 = null;
		view7f0a0008.setOnClickListener(null);
		view7f0a0008 = null;
	}
}
