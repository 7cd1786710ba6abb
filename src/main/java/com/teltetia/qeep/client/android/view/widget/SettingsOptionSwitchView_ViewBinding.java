/*
 * Extends the settings-option binding with a switch and a description text. The parent constructor
 * binds title and subtitle first, and then this class binds its own two views. It keeps its own
 * typed reference to the target, and unbind clears this class's fields before it hands over to the
 * parent.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SettingsOptionSwitchView_ViewBinding extends SettingsOptionView_ViewBinding {
    private SettingsOptionSwitchView target;

    public SettingsOptionSwitchView_ViewBinding(SettingsOptionSwitchView target) {
        this(target, target);
    }

    public SettingsOptionSwitchView_ViewBinding(SettingsOptionSwitchView target, View source) {
        // The parent runs first, so if title or subtitle is missing, construction stops before the
        // switch lookup.
        super(target, source);
        this.target = target;

        target.switchButton = Utils.findRequiredViewAsType(source, R.id.option_switch, "field 'switchButton'", SwitchCompat.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.option_description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsOptionSwitchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchButton = null;
        target.description = null;

        // The parent is called last and clears its own target reference. On a repeated unbind,
        // this class's guard throws first.
        super.unbind();
    }
}
