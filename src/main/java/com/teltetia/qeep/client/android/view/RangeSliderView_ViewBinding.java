/*
 * Binds a RangeSliderView's label, title and Material RangeSlider, and releases them on unbind. It
 * uses the same three ids as the AgeRangeSliderView binding.
 */
package com.teltetia.qeep.client.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.slider.RangeSlider;

public class RangeSliderView_ViewBinding implements Unbinder
{
    private RangeSliderView target;

    public RangeSliderView_ViewBinding(RangeSliderView target)
    {
        this(target, target);
    }

    public RangeSliderView_ViewBinding(RangeSliderView target, View source)
    {
        this.target = target;

        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.LabelTextView, "field 'labelTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.TitleTextView, "field 'titleTextView'", TextView.class);
        // A single-value Slider under this id would fail the type check; it must be a RangeSlider.
        target.slider = Utils.findRequiredViewAsType(source, R.id.range_slider_view, "field 'slider'", RangeSlider.class);
    }

    @Override
    public void unbind()
    {
        RangeSliderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind hits the guard above.
        this.target = null;

        target.labelTextView = null;
        target.titleTextView = null;
        target.slider = null;
    }
}
