/*
 * Settings row holding a single Material Slider for a distance: the label follows the thumb while
 * dragging, and the listener gets the value, clamped to the range and rounded, only when the thumb
 * is released. mMinValue and mMaxValue mirror the slider's range and drive both the max label and
 * the clamping in setValue, so setMinAndMaxValue should run before setValue.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

public class SettingSliderView extends TitledSettingsView {

	TextView labelTextView;
	Slider slider;

	private OnValueChangedListener mListener;
	private float mMinValue;
	private float mMaxValue;

	public SettingSliderView(Context context) {
		super(context);
	}

	public SettingSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View inflateLayout(Context context) {
		return inflate(context, R.layout.view_settings_seekbar, this);
	}

	@Override
	protected void bindViews(View rootView) {
		super.bindViews(rootView);
		labelTextView = (TextView) rootView.findViewById(R.id.LabelTextView);
		slider = (Slider) rootView.findViewById(R.id.slider_view);
	}

	@Override
	protected void init(Context context) {
		super.init(context);

		slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
		// Any value below the max shows the rounded number with a unit, so 99.6 with a max of 100
		// reads 100; only the max itself shows the max label.
		slider.addOnChangeListener((slider, value, fromUser) -> {
			if (value < mMaxValue) {
				int valueToShow = Math.round(slider.getValue());
				setLabel(getContext().getString(R.string.discovery_distance_label_dist_unit, valueToShow));
			} else {
				setLabel(getContext().getString(R.string.discovery_distance_label_dist_max));
			}
		});

		slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
			@Override
			public void onStartTrackingTouch(Slider slider) {

			}

			@Override
			public void onStopTrackingTouch(Slider slider) {
				if (mListener != null) {
					// Math.round sends 10.4 as 10 and 10.5 as 11.
					int newValue = Math.round(Math.min(Math.max(slider.getValue(), mMinValue), mMaxValue));
					mListener.onValueChanged(newValue);
				}
			}
		});

	}

	public void setLabel(String title) {
		labelTextView.setText(title);
	}

	/**
	 * A value below the new min is raised to it before valueFrom moves up, so the current value never
	 * falls below the range, which the Material slider rejects. Example: value 2, min going from 0
	 * to 5 sets the value to 5 first.
	 */
	public void setMinAndMaxValue(float min, float max) {
		setMaxValue(max);
		if (min > mMinValue) {
			setValue(Math.max(slider.getValue(), min));
		}
		setMinValue(min);
	}

	/**
	 * These setters keep the fields and the slider's range in step, which the clamping in setValue
	 * and the touch listener relies on.
	 */
	protected void setMinValue(float minValue) {
		this.mMinValue = minValue;
		slider.setValueFrom(minValue);
	}

	protected void setMaxValue(float maxValue) {
		this.mMaxValue = maxValue;
		slider.setValueTo(maxValue);
	}

	/**
	 * An out-of-range value recurses once with the nearest bound: with a range of 0 to 100, 150
	 * becomes setValue(100), which then sets the slider.
	 */
	public void setValue(float value) {
		if (value < mMinValue) {
			setValue(mMinValue);
		} else if (value > mMaxValue) {
			setValue(mMaxValue);
		} else {
			slider.setValue(value);
		}
	}

	public void setOnValueChangedListener(final OnValueChangedListener listener) {
		mListener = listener;
	}

	public interface OnValueChangedListener {
		void onValueChanged(int value);
	}
}
