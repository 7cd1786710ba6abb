/*
 * Wraps a Material RangeSlider for picking a height range, keeps a label describing the range in
 * centimetres and feet, and reports the rounded range to a listener when the user lets go of a
 * thumb. On release the thumbs are clamped to the limits and pushed at least SLIDER_MIN_DISTANCE
 * apart. Call setMinAndMaxValue before setValues, since the limits start at 0 and both the label
 * and the clamping compare against them.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.util.UnitConvertUtils;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;

import java.util.List;

public class RangeSliderView extends RelativeLayout {
	/**
	 * Smallest allowed gap between the thumbs; 4 until setInterval changes it.
	 */
	private int SLIDER_MIN_DISTANCE = 4;
	private int SLIDER_LIMIT_MIN;
	private int SLIDER_LIMIT_MAX;

	private OnRangeChangedListener mListener = null;

	/**
	 * Last committed range, written by setValues and at the end of each release; comparing against
	 * it tells which thumb the user moved.
	 */
	private float oldMinValue;
	private float oldMaxValue;
	TextView labelTextView;
	TextView titleTextView;
	RangeSlider slider;

	public RangeSliderView(Context context) {
		super(context);
		init(context);
	}

	public RangeSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	protected View inflateLayout(Context context) {
		return inflate(context, R.layout.view_age_range_slider, this);
	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	public void setTitleEnabled(final boolean isEnabled) {
		titleTextView.setVisibility(isEnabled ? VISIBLE : GONE);
	}

	public void setInterval(int interval) {
		SLIDER_MIN_DISTANCE = interval;
	}

	public void setLabel(String title) {
		labelTextView.setText(title);
	}

	protected void init(Context context) {
		View rootView = inflateLayout(context);
		labelTextView = (TextView) rootView.findViewById(R.id.LabelTextView);
		titleTextView = (TextView) rootView.findViewById(R.id.TitleTextView);
		slider = (RangeSlider) rootView.findViewById(R.id.range_slider_view);
		slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
		// Values are sorted first because either thumb can hold the lower value. A thumb sitting
		// on a limit reads as open-ended: with limits 120 and 220, a range of 150 to 220 gives the
		// taller-than label for 150, and 120 to 220 gives the any label.
		slider.addOnChangeListener((slider, value, fromUser) -> {
			List<Float> values = slider.getValues();
			int min = Math.round(Math.min(values.get(0), values.get(1)));
			int max = Math.round(Math.max(values.get(0), values.get(1)));
			final String minHeight = UnitConvertUtils.centimeterToFeet(min);
			final String maxHeight = UnitConvertUtils.centimeterToFeet(max);

			if (SLIDER_LIMIT_MAX == max) {
				if (SLIDER_LIMIT_MIN == min) {
					setLabel(getContext().getResources().getString(R.string.advanced_filter_display_height_any));
				} else {
					setLabel(getContext().getResources().getString(R.string.advanced_filter_display_height_taller, min, minHeight));
				}
			} else {
				if (SLIDER_LIMIT_MIN == min) {
					setLabel(getContext().getResources().getString(R.string.advanced_filter_display_height_shorter, max, maxHeight));
				} else {
					setLabel(getContext().getResources().getString(R.string.advanced_filter_display_height_between, min, minHeight, max, maxHeight));
				}
			}

		});

		slider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
			@Override
			public void onStartTrackingTouch(RangeSlider slider) {
			}

			@Override
			public void onStopTrackingTouch(RangeSlider slider) {
				List<Float> values = slider.getValues();
				// Clamping before the gap check keeps the pushed thumb starting from a value
				// inside the limits.
				float newMin = Math.max(Math.min(values.get(0), values.get(1)), SLIDER_LIMIT_MIN);
				float newMax = Math.min(Math.max(values.get(0), values.get(1)), SLIDER_LIMIT_MAX);

				// Only one thumb is adjusted per release, the min branch first. With limits 120 to
				// 220 and a gap of 4, dragging min to 218 while max is 220 needs max 222, past the
				// limit, so the range becomes 216 to 220.
				if (newMin != oldMinValue) {

					if (newMin > newMax - SLIDER_MIN_DISTANCE) {
						newMax = Math.max(newMin + SLIDER_MIN_DISTANCE, newMax);
						if (newMax > SLIDER_LIMIT_MAX) {			// If we would move beyond SLIDER_LIMIT_MAX, move it back
							newMax = SLIDER_LIMIT_MAX;
							newMin = SLIDER_LIMIT_MAX - SLIDER_MIN_DISTANCE;
						}
						slider.setValues(newMin, newMax);
					}
				} else if (newMax != oldMaxValue) {
					if (newMin + SLIDER_MIN_DISTANCE > newMax) {
						newMin = Math.min(newMax - SLIDER_MIN_DISTANCE, newMin);
						if (newMin < SLIDER_LIMIT_MIN) {
							newMin = SLIDER_LIMIT_MIN;
							newMax = SLIDER_LIMIT_MIN + SLIDER_MIN_DISTANCE;
						}
						slider.setValues(newMin, newMax);
					}
				}

				// The listener is called on every release, even when neither value changed.
				if (mListener != null) {
					mListener.onRangeChanged(Math.round(newMin), Math.round(newMax));
				}

				oldMinValue = newMin;
				oldMaxValue = newMax;
			}
		});

	}

	public void setMinAndMaxValue(int min, int max) {
		this.SLIDER_LIMIT_MIN = min;
		this.SLIDER_LIMIT_MAX = max;
		this.slider.setValueFrom(min);
		this.slider.setValueTo(max);
	}

	/**
	 * Arguments may come in either order; storing the old values here stops the next release from
	 * treating this change as a user move.
	 */
	public void setValues(int minValue, int maxValue) {
		float newMin = Math.min(maxValue, minValue);
		float newMax = Math.max(maxValue, minValue);

		this.slider.setValues(newMin, newMax);
		oldMinValue = newMin;
		oldMaxValue = newMax;
	}

	public void setListener(final OnRangeChangedListener listener) {
		mListener = listener;
	}

	private boolean hasValidGap(int minIndex, int maxIndex) {
		return (maxIndex - minIndex) >= SLIDER_MIN_DISTANCE;
	}

	public interface OnRangeChangedListener {
		void onRangeChanged(int minValue, int maxValue);
	}
}
