/*
 * Extends the titled settings binding with a radio group, three radio buttons and three clickable
 * text labels for male, female and both. The superclass constructor runs first and binds the
 * title. This class then binds its own views and attaches to each label a click handler that calls
 * the matching method on the target. Unbind clears this class's fields and listeners before
 * passing on to the superclass.
 */
package com.teltetia.qeep.client.android.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SettingRadioView_ViewBinding extends TitledSettingsView_ViewBinding
{
    /**
     * Kept apart from the superclass's private target so each level can guard and null its own
     * reference.
     */
    private SettingRadioView target;

    private View maleSelectView;
    private View femaleSelectView;
    private View bothSelectView;

    public SettingRadioView_ViewBinding(SettingRadioView target)
    {
        this(target, target);
    }

    public SettingRadioView_ViewBinding(SettingRadioView target, View source)
    {
        // Binds titleTextView into the target before any radio views are looked up.
        super(target, source);

        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'rbFemale'", RadioButton.class);
        target.rbBoth = Utils.findRequiredViewAsType(source, R.id.radio_both, "field 'rbBoth'", RadioButton.class);
        View view;
        // The labels get only a click handler and no target field, so the error text names just
        // the method.
        view = Utils.findRequiredView(source, R.id.text_male, "method 'onMaleSelectContainerClicked'");
        maleSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onMaleSelectContainerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_female, "method 'onFemaleSelectContainerClicked'");
        femaleSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onFemaleSelectContainerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_both, "method 'onBothSelectContainerClicked'");
        bothSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onBothSelectContainerClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        SettingRadioView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.rbBoth = null;

        // Each listener is detached before the stored view is dropped, so the label no longer
        // calls into the target.
        maleSelectView.setOnClickListener(null);
        maleSelectView = null;
        femaleSelectView.setOnClickListener(null);
        femaleSelectView = null;
        bothSelectView.setOnClickListener(null);
        bothSelectView = null;

        // Runs last; a repeated unbind throws at the guard above before it gets here.
        super.unbind();
    }
}
