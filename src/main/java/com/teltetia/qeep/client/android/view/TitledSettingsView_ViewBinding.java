/*
 * Binds the single title text view and is the base that the radio and slider setting bindings
 * extend. Each of them calls this constructor first and this unbind last.
 */
package com.teltetia.qeep.client.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class TitledSettingsView_ViewBinding implements Unbinder
{
    private TitledSettingsView target;

    public TitledSettingsView_ViewBinding(TitledSettingsView target)
    {
        this(target, target);
    }

    public TitledSettingsView_ViewBinding(TitledSettingsView target, View source)
    {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.TitleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        TitledSettingsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind through a subclass fails at that subclass's guard first, so this check
        // catches repeats on a direct instance.
        this.target = null;

        target.titleTextView = null;
    }
}
