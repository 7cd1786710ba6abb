/*
 * Looks up the primary and secondary text views of a QPlusExpireButton under a source view and
 * stores them in the widget's fields; unbind clears them again. The binding holds the target only
 * until unbind, so a second unbind throws.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class QPlusExpireButton_ViewBinding implements Unbinder {
    private QPlusExpireButton target;

    public QPlusExpireButton_ViewBinding(QPlusExpireButton target) {
        // The one-argument form uses the widget itself as the lookup root, so its own child views
        // are searched.
        this(target, target);
    }

    public QPlusExpireButton_ViewBinding(QPlusExpireButton target, View source) {
        this.target = target;

        // Required lookup: if the id is missing or the view is not a TextView, construction
        // throws, and the quoted field name is used in the error message.
        target.primaryTextView = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryTextView'", TextView.class);
        target.secondaryTextView = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'secondaryTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        QPlusExpireButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.primaryTextView = null;
        target.secondaryTextView = null;
    }
}
