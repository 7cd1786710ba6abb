/*
 * Settings row with three radio buttons, male, female and both, built on TitledSettingsView.
 * Tapping a text label or calling a setXSelected method checks the matching button, and the
 * RadioGroup's change callback then forwards the choice to the listener, so a programmatic
 * selection is reported just as a tap is.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltetia.qeep.client.android.R;

public class SettingRadioView extends TitledSettingsView {

	RadioGroup radioGroup;
	RadioButton rbMale;
	RadioButton rbFemale;
	RadioButton rbBoth;
	private View textMale;
	private View textFemale;
	private View textBoth;

	private SettingsRadioViewChangedListener listener;

	public void setSettingsRadioViewChangedListener(SettingsRadioViewChangedListener listener) {
		this.listener = listener;
	}

	public void onMaleSelectContainerClicked() {
		rbMale.setChecked(true);
	}

	public void onFemaleSelectContainerClicked() {
		rbFemale.setChecked(true);
	}

	public void onBothSelectContainerClicked() {
		rbBoth.setChecked(true);
	}

	public SettingRadioView(Context context) {
		super(context);
	}

	public SettingRadioView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The group and the text views are used right after super.init, so they must already be bound
	 * through bindViews by then.
	 */
	@Override
	protected void init(Context context) {
		super.init(context);
		// i is the checked button's id; a cleared group passes -1, which matches no branch, and
		// nothing is sent while no listener is set.
		radioGroup.setOnCheckedChangeListener((group, i) -> {
			if (listener != null) {
				if (i == R.id.radio_male) {
					listener.onMaleSelected();
				} else if (i == R.id.radio_female) {
					listener.onFemaleSelected();
				} else if (i == R.id.radio_both) {
					listener.onBothSelected();
				}
			}
		});

		textMale.setOnClickListener(view -> onMaleSelectContainerClicked());
		textFemale.setOnClickListener(view -> onFemaleSelectContainerClicked());
		textBoth.setOnClickListener(view -> onBothSelectContainerClicked());
	}

	@Override
	protected View inflateLayout(Context context) {
		return inflate(context, R.layout.view_settings_radio, this);
	}

	@Override
	protected void bindViews(View rootView) {
		super.bindViews(rootView);
		radioGroup = rootView.findViewById(R.id.radio_group);
		rbMale = rootView.findViewById(R.id.radio_male);
		rbFemale = rootView.findViewById(R.id.radio_female);
		rbBoth = rootView.findViewById(R.id.radio_both);
		textMale = rootView.findViewById(R.id.text_male);
		textFemale = rootView.findViewById(R.id.text_female);
		textBoth = rootView.findViewById(R.id.text_both);
	}

	/**
	 * Checking a button that is already checked leaves the group unchanged, so repeating a
	 * selection sends no second callback.
	 */
	public void setMaleSelected() {
		onMaleSelectContainerClicked();
	}

	public void setFemaleSelected() {
		onFemaleSelectContainerClicked();
	}

	public void setBothSelected() {
		onBothSelectContainerClicked();
	}

	public interface SettingsRadioViewChangedListener {
		void onMaleSelected();

		void onFemaleSelected();

		void onBothSelected();
	}
}
