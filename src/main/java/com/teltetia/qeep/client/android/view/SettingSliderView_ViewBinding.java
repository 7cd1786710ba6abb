/*
 * Adds a label and a single-value Material Slider to the titled settings binding. Construction
 * binds the title through the superclass first, and unbind clears the label and slider before
 * handing off to the superclass to clear the title.
 */
package com.teltetia.qeep.client.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.slider.Slider;

public class SettingSliderView_ViewBinding extends TitledSettingsView_ViewBinding
{
    private SettingSliderView target;

    public SettingSliderView_ViewBinding(SettingSliderView target)
    {
        this(target, target);
    }

    public SettingSliderView_ViewBinding(SettingSliderView target, View source)
    {
        super(target, source);

        this.target = target;

        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.LabelTextView, "field 'labelTextView'", TextView.class);
        // Expects a single-thumb Slider under slider_view, not a RangeSlider.
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider_view, "field 'slider'", Slider.class);
    }

    @Override
    public void unbind()
    {
        SettingSliderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelTextView = null;
        target.slider = null;

        super.unbind();
    }
}
