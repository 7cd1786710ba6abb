/*
 * Binds an options-row view holder to its layout. The constructor looks up the title, subtitle,
 * toggle, switch, progress bar and container views in the source row and stores them on the
 * holder. It routes both check controls to the holder's onOptionCheckChanged and the container's
 * clicks to onOptionClicked. Every lookup tolerates a missing view, so one row layout can carry a
 * toggle, a switch or neither. unbind may run only once; it nulls the holder's fields and detaches
 * each listener that was attached.
 */
package com.teltetia.qeep.client.android.view.adapter.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SettingsOptionViewHolder_ViewBinding implements Unbinder {
	private SettingsOptionViewHolder target;
	/**
	 * Each of these three fields keeps a view whose listener was set, so unbind can clear it
	 * later; it stays null when that view is absent from the row.
	 */
	private View view7f0a0393;
	private View view7f0a0347;
	private View view7f0a01c9;

	public SettingsOptionViewHolder_ViewBinding(final SettingsOptionViewHolder target, View source) {
		this.target = target;

		View view;
		target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_options_item_title, "field 'txtTitle'", TextView.class);
		target.txtSubtitle = Utils.findOptionalViewAsType(source, R.id.txt_options_item_subtitle, "field 'txtSubtitle'", TextView.class);
		view = source.findViewById(R.id.tgl_options_item_selected);
		target.tglOptionsSelected = Utils.castView(view, R.id.tgl_options_item_selected, "field 'tglOptionsSelected'", ToggleButton.class);
		// The listener is attached only when the toggle exists in this layout; otherwise both the
		// holder's field and the stored view stay null.
		if (view != null) {
			view7f0a0393 = view;
			((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton p0, boolean p1) {
					target.onOptionCheckChanged(p0, p1);
				}
			});
		}
		view = source.findViewById(R.id.switch_options_item_selected);
		target.switchButton = Utils.castView(view, R.id.switch_options_item_selected, "field 'switchButton'", SwitchCompat.class);
		if (view != null) {
			view7f0a0347 = view;
			((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton p0, boolean p1) {
					// The switch's callback narrows the button to SwitchCompat before forwarding,
					// so the holder gets the same onOptionCheckChanged call as for the toggle.
					target.onOptionCheckChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "onOptionCheckCanged", 0, SwitchCompat.class), p1);
				}
			});
		}
		target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		view = source.findViewById(R.id.grp_item_container);
		if (view != null) {
			view7f0a01c9 = view;
			// The debouncing listener filters rapid repeated clicks, so a burst of taps on the
			// container does not reach onOptionClicked several times.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onOptionClicked(p0);
				}
			});
		}
	}

	@Override
	public void unbind() {
		SettingsOptionViewHolder target = this.target;
		// A second unbind fails here instead of running the cleanup again on a holder that is
		// already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtTitle = null;
		target.txtSubtitle = null;
		target.tglOptionsSelected = null;
		target.switchButton = null;
		target.progressBar = null;

		// Each stored view is checked because it was set only when that view was present in the
		// layout.
		if (view7f0a0393 != null) {
			((CompoundButton) view7f0a0393).setOnCheckedChangeListener(null);
			view7f0a0393 = null;
		}
		if (view7f0a0347 != null) {
			((CompoundButton) view7f0a0347).setOnCheckedChangeListener(null);
			view7f0a0347 = null;
		}
		if (view7f0a01c9 != null) {
			view7f0a01c9.setOnClickListener(null);
			view7f0a01c9 = null;
		}
	}
}
