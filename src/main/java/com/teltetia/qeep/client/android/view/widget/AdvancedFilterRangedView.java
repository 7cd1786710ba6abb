/*
 * A filter row whose expandable body is a min/max range slider. setRto wraps the generic rto in an
 * AdvancedRangeFilterRto and pushes its bounds and selection into the slider. Slider moves write
 * the new selection into that wrapper and copy its values back onto the shared rto. The caller
 * therefore reads the chosen range from the rto it passed in; no listener event is sent.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedRangeFilterRto;
import com.teltetia.qeep.client.android.view.RangeSliderView;

public class AdvancedFilterRangedView extends AdvancedFilterExpandableView implements RangeSliderView.OnRangeChangedListener {

    private RangeSliderView rangeSeekBarView;
    private AdvancedRangeFilterRto rangeRto;

    public AdvancedFilterRangedView(Context context) {
        super(context);
    }

    public AdvancedFilterRangedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedFilterRangedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews(View parentView) {
        super.setupViews(parentView);
        rangeSeekBarView = parentView.findViewById(R.id.range_bar);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_filter_advanced_range;
    }

    @Override
    public View getExpandableView() {
        return rangeSeekBarView;
    }


    @Override
    public void setRto(AdvancedFilterRto rto) {
        super.setRto(rto);
        if (rto != null) {
            // A new wrapper is built on every call, so slider edits made to an earlier wrapper are
            // not carried over.
            rangeRto = new AdvancedRangeFilterRto(rto);
            if (rto.getValues() != null) {
                updateAgeRangeUi();
            }
        }
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // This runs from the base constructor, right after setupViews has looked up the slider.
        // From here on this view receives the slider's range changes.
        if (rangeSeekBarView != null) {
            rangeSeekBarView.setTitleEnabled(false);
            rangeSeekBarView.setListener(this);
        }
    }

    private void updateAgeRangeUi() {
        // Does nothing until setRto has created the wrapper. It sets the outer bounds first and
        // then the selected pair.
        if (rangeRto != null && rangeSeekBarView != null) {
            rangeSeekBarView.setMinAndMaxValue(rangeRto.getMin(), rangeRto.getMax());
            rangeSeekBarView.setValues(rangeRto.getSelectedMin(), rangeRto.getSelectedMax());
        }
    }

    @Override
    public void onRangeChanged(int minAge, int maxAge) {
        // Slider moves before any setRto are dropped. Afterwards the rto's values are replaced
        // with the wrapper's, so whoever holds that rto sees the new range.
        if (rangeRto != null) {
            rangeRto.setSelectedMin(minAge);
            rangeRto.setSelectedMax(maxAge);
            if (rto != null) {
                rto.setValues(rangeRto.getValues());
            }
        }
    }
}
