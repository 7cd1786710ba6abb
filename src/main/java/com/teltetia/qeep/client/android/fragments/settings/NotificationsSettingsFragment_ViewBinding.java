/*
 * Binds a NotificationsSettingsFragment's list and empty-state container into its fields and
 * releases them on unbind. Both ids are required, so a layout lacking either makes construction
 * throw.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class NotificationsSettingsFragment_ViewBinding implements Unbinder {
    private NotificationsSettingsFragment target;

    public NotificationsSettingsFragment_ViewBinding(NotificationsSettingsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_data_container, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        NotificationsSettingsFragment target = this.target;
        // Unbinding twice throws here, since target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
