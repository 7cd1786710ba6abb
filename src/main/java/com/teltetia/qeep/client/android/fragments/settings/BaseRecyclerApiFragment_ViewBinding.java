/*
 * Binds the shared list and empty-state views of a BaseRecyclerApiFragment and clears them on
 * unbind; subclass bindings such as the general settings one call this constructor first. Only the
 * list is mandatory, and the empty-state parts may be absent from a layout.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseRecyclerApiFragment_ViewBinding implements Unbinder {
    private BaseRecyclerApiFragment target;

    public BaseRecyclerApiFragment_ViewBinding(BaseRecyclerApiFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // A plain findViewById rather than a required lookup, so emptyView is null when the layout
        // has no empty container instead of throwing.
        target.emptyView = source.findViewById(R.id.empty_data_container);
        // Optional lookups leave the field null when the id is missing, but still throw if a found
        // view has the wrong type.
        target.emptyViewImage = Utils.findOptionalViewAsType(source, R.id.empty_data_container_image, "field 'emptyViewImage'", SimpleDraweeView.class);
        target.emptyViewTitle = Utils.findOptionalViewAsType(source, R.id.empty_data_container_title, "field 'emptyViewTitle'", TextView.class);
        target.emptyViewText = Utils.findOptionalViewAsType(source, R.id.empty_data_container_text, "field 'emptyViewText'", TextView.class);
        target.emptyViewButton = Utils.findOptionalViewAsType(source, R.id.PrimaryButton, "field 'emptyViewButton'", Button.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerApiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.emptyViewImage = null;
        target.emptyViewTitle = null;
        target.emptyViewText = null;
        target.emptyViewButton = null;
    }
}
