/*
 * Binds MyPhotoGalleryFragment's recycler view and a hint view from an inflated layout, both as
 * required lookups, and clears them again in unbind, which throws on a second call.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class MyPhotoGalleryFragment_ViewBinding implements Unbinder
{

    private MyPhotoGalleryFragment target;

    public MyPhotoGalleryFragment_ViewBinding(MyPhotoGalleryFragment target, View source)
    {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        // The hint is stored as a plain View, so any widget type with this id fits.
        target.hint = Utils.findRequiredView(source, R.id.hint, "field 'hint'");
    }

    @Override
    public void unbind()
    {
        MyPhotoGalleryFragment target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;
        target.hint = null;
    }

}
