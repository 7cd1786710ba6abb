/*
 * Wraps a RangeSlider with a title and an age label, and reports the chosen range to a listener
 * when a touch ends. Dragging only refreshes the label. When a touch ends, the handler orders both
 * thumbs and clamps them to 18 to 80, moves one thumb so the two stay at least four apart, and
 * then notifies the listener. setValues seeds the last-known range, which the handler compares
 * against to decide which thumb moved.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;

import java.util.List;

/**
 * View to edit the age range. Keeps a minimum distance between both thumbs when a touch ends.
 */
public class AgeRangeSliderView extends RelativeLayout {

    public static final int SLIDER_LIMIT_MIN = 18;
    public static final int SLIDER_LIMIT_MAX = 80;
    /**
     * This is the smallest gap allowed between the two thumbs when a touch ends; setValues does
     * not enforce it.
     */
    public static final int SLIDER_MIN_DISTANCE = 4;

    TextView labelTextView;
    RangeSlider slider;
    TextView titleTextView;

    private OnAgeRangeChangedListener mListener = null;

    /**
     * These hold the range after the last touch end or setValues. Both start at 0 until set, so a
     * first touch without setValues is always treated as a moved lower thumb.
     */
    private float oldMinValue;
    private float oldMaxValue;

    public AgeRangeSliderView(Context context) {
        super(context);
        init(context);
    }

    public AgeRangeSliderView(Context context, AttributeSet attrs) {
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
        this.titleTextView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    public void setLabel(String title) {
        this.labelTextView.setText(title);
    }

    protected void init(Context context) {
        View root = inflateLayout(context);

        labelTextView = root.findViewById(R.id.LabelTextView);
        titleTextView = root.findViewById(R.id.TitleTextView);
        slider = root.findViewById(R.id.range_slider_view);
        slider.setValueFrom(SLIDER_LIMIT_MIN);
        slider.setValueTo(SLIDER_LIMIT_MAX);
        slider.setValues((float) SLIDER_LIMIT_MIN, (float) SLIDER_LIMIT_MAX);
        updateLabelText();
        slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
        slider.addOnChangeListener((slider, value, fromUser) -> {
            updateLabelText();
        });
        slider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                // Do nothing
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                List<Float> values = slider.getValues();
                // RangeSlider values may come in either order, so the min and max of the two are
                // taken and then clamped to the fixed limits.
                float minValue = Math.max(Math.min(values.get(0), values.get(1)), SLIDER_LIMIT_MIN);
                float maxValue = Math.min(Math.max(values.get(0), values.get(1)), SLIDER_LIMIT_MAX);

                if (minValue != oldMinValue) {
                    // The lower thumb moved too close, so the upper one is pushed up. If that
                    // passes 80, the range is pinned to 76 to 80. For example, a min of 78 gives a
                    // max of 82, so the result is 76 and 80.
                    if (minValue > maxValue - SLIDER_MIN_DISTANCE) {
                        maxValue = Math.max(maxValue, minValue + SLIDER_MIN_DISTANCE);
                        if (maxValue > SLIDER_LIMIT_MAX) {
                            minValue = SLIDER_LIMIT_MAX - SLIDER_MIN_DISTANCE;
                            maxValue = SLIDER_LIMIT_MAX;
                        }
                        slider.setValues(minValue, maxValue);
                    }
                } else if (maxValue != oldMaxValue) {
                    // The upper thumb moved too close, so the lower one is pulled down. Below 18,
                    // the range is pinned to 18 to 22. For example, a max of 20 gives a min of 16,
                    // so the result is 18 and 22.
                    if (minValue + SLIDER_MIN_DISTANCE > maxValue) {
                        minValue = Math.min(minValue, maxValue - SLIDER_MIN_DISTANCE);
                        if (minValue < SLIDER_LIMIT_MIN) {
                            minValue = SLIDER_LIMIT_MIN;
                            maxValue = SLIDER_LIMIT_MIN + SLIDER_MIN_DISTANCE;
                        }
                        slider.setValues(minValue, maxValue);
                    }
                }
                // The listener is called on every touch end, even when the range is unchanged,
                // with both values rounded to whole ages.
                if (mListener != null) {
                    mListener.onAgeRangeChanged(Math.round(minValue), Math.round(maxValue));
                }
                oldMinValue = minValue;
                oldMaxValue = maxValue;
            }
        });
    }

    private void updateLabelText() {
        List<Float> values = slider.getValues();
        int minValue = Math.round(Math.min(values.get(0), values.get(1)));
        int maxValue = Math.round(Math.max(values.get(0), values.get(1)));
        String maxValueLabel = String.valueOf(maxValue);
        // The top age reads as open-ended, so 80 is shown as 80+.
        if (maxValue >= SLIDER_LIMIT_MAX) {
            maxValueLabel += "+";
        }
        setLabel(this.slider.getContext().getString(R.string.discovery_age_label_from_to, minValue, maxValueLabel));
    }

    /**
     * This changes only the slider's bounds; the touch handler and setValues still clamp to
     * SLIDER_LIMIT_MIN and SLIDER_LIMIT_MAX.
     */
    public void setMinAndMaxValue(int min, int max) {
        this.slider.setValueFrom(min);
        this.slider.setValueTo(max);
    }

    public void setValues(int minValue, int maxValue) {
        // The two ages are accepted in either order and clamped to 18 to 80. For example, (90, 30)
        // becomes 30 to 80.
        float minAge = Math.min(maxValue, minValue);
        float maxAge = Math.max(maxValue, minValue);

        minAge = Math.max(minAge, SLIDER_LIMIT_MIN);
        maxAge = Math.min(maxAge, SLIDER_LIMIT_MAX);

        slider.setValues(minAge, maxAge);
        // This seeds the last-known range so the next touch end can tell which thumb moved.
        this.oldMaxValue = maxAge;
        this.oldMinValue = minAge;
    }

    public void setListener(final OnAgeRangeChangedListener listener) {
        this.mListener = listener;
    }

    private boolean hasValidGap(int min, int max) {
        return (max - min) >= SLIDER_MIN_DISTANCE;
    }

    public interface OnAgeRangeChangedListener {
        void onAgeRangeChanged(int minAge, int maxAge);
    }
}
