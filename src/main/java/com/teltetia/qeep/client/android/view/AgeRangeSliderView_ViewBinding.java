/*
 * Connects an AgeRangeSliderView to its label, title and range slider child views, and disconnects
 * them later. Construction looks up each child by id in the source view and stores it in the
 * target's field. Unbind clears those fields once and fails on a second call.
 */
package com.teltetia.qeep.client.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.slider.RangeSlider;

public class AgeRangeSliderView_ViewBinding implements Unbinder
{
    private AgeRangeSliderView target;

    /**
     * Uses the view itself as the place to search, so its children must already be inflated when
     * this runs.
     */
    public AgeRangeSliderView_ViewBinding(AgeRangeSliderView target)
    {
        this(target, target);
    }

    public AgeRangeSliderView_ViewBinding(AgeRangeSliderView target, View source)
    {
        this.target = target;

        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.LabelTextView, "field 'labelTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.TitleTextView, "field 'titleTextView'", TextView.class);
        target.slider = Utils.findRequiredViewAsType(source, R.id.range_slider_view, "field 'slider'", RangeSlider.class);
    }

    @Override
    public void unbind()
    {
        AgeRangeSliderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelTextView = null;
        target.titleTextView = null;
        target.slider = null;
    }
}
