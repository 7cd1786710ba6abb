/*
 * Base ArrayAdapter that keeps the row layout id and a LayoutInflater for the given context, so
 * subclasses can inflate rows directly.
 */
package com.teltetia.qeep.client.android.view.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

public abstract class AbsBaseAdapter<T> extends ArrayAdapter<T> {

    protected final int layoutResourceId;
    protected final LayoutInflater layoutInflater;

    public AbsBaseAdapter(final Context context, final int layoutResourceId) {
        super(context, layoutResourceId);
        this.layoutResourceId = layoutResourceId;
        layoutInflater = LayoutInflater.from(context);
    }
}
