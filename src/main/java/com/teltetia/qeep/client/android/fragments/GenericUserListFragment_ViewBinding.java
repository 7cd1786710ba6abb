/*
 * Connects GenericUserListFragment's fields to the views of an inflated layout and wires its
 * primary button, and unbind undoes both. The constructor looks up each view under source. Only
 * recyclerView is a required lookup, so a layout without the swipe-refresh container, the
 * empty-state image, text or button still binds and leaves those fields null. A click on the
 * button calls onPrimaryButtonClicked on the fragment. The button is kept in viewPrimaryButton so
 * unbind can remove that listener, and a second unbind throws.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GenericUserListFragment_ViewBinding implements Unbinder
{

    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private GenericUserListFragment target;
    private View                    viewPrimaryButton;

    public GenericUserListFragment_ViewBinding(final GenericUserListFragment target, View source)
    {
        this.target = target;

        target.refreshLayout = Utils.findOptionalViewAsType(source,
                R.id.swipe_refresh_layout,
                "field 'refreshLayout'",
                SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        // Plain findViewById, so the empty container is typed only as View and is null when the
        // layout lacks it.
        target.emptyView = source.findViewById(R.id.empty_data_container);
        target.emptyViewImage = Utils.findOptionalViewAsType(source,
                R.id.empty_data_container_image,
                "field 'emptyViewImage'",
                SimpleDraweeView.class);
        target.emptyViewText = Utils.findOptionalViewAsType(source,
                R.id.empty_data_container_text,
                "field 'emptyViewText'",
                TextView.class);
        // Not a required lookup, so view is null when the layout has no PrimaryButton; the null
        // check below decides whether a listener is attached.
        View view = source.findViewById(R.id.PrimaryButton);
        target.emptyViewButton = Utils.castView(view,
                R.id.PrimaryButton,
                "field 'emptyViewButton'",
                Button.class);

        if(view != null)
        {
            this.viewPrimaryButton = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {

                @Override
                public void doClick(View v)
                {
                    target.onPrimaryButtonClicked();
                }
            });
        }

        // The color is resolved once from the source view's context; it is an int, so unbind has
        // nothing to clear for it.
        target.colorBgr = ContextCompat.getColor(source.getContext(), R.color.background_window);
    }

    @Override
    public void unbind()
    {
        GenericUserListFragment target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.emptyViewImage = null;
        target.emptyViewText = null;
        target.emptyViewButton = null;

        // Mirrors the optional lookup: no listener was set if the button was missing from the
        // layout.
        if(this.viewPrimaryButton != null)
        {
            this.viewPrimaryButton.setOnClickListener(null);
            this.viewPrimaryButton = null;
        }
    }

}
