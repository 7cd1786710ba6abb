/*
 * Wires an AdvancedFilterFragment's list and empty-state container from an inflated layout into
 * the fragment's fields, and clears them again on unbind. Both lookups are required, so a layout
 * missing either id makes the constructor throw.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class AdvancedFilterFragment_ViewBinding implements Unbinder {
    private AdvancedFilterFragment target;

    public AdvancedFilterFragment_ViewBinding(AdvancedFilterFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_data_container, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        AdvancedFilterFragment target = this.target;
        // Target is nulled before the fields, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
