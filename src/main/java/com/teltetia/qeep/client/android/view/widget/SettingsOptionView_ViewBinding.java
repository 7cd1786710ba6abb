/*
 * Binds the title and subtitle text views of a SettingsOptionView, and on unbind clears them and
 * drops the target. SettingsOptionSwitchView_ViewBinding builds on this class.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SettingsOptionView_ViewBinding implements Unbinder {
    private SettingsOptionView target;

    /**
     * Passing the target as the source searches the widget's own view hierarchy for the ids.
     */
    public SettingsOptionView_ViewBinding(SettingsOptionView target) {
        this(target, target);
    }

    public SettingsOptionView_ViewBinding(SettingsOptionView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.option_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.option_subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsOptionView target = this.target;
        // Only the first unbind succeeds, because the target is set to null on the line below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
    }
}
