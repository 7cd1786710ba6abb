/*
 * Binds the required icon ImageView of a bottom navigation tab and clears it on unbind. It is the
 * base of the chain: tab item, then badge item, then shimmer item.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class BottomNavigationTabItemView_ViewBinding implements Unbinder {
    private BottomNavigationTabItemView target;

    public BottomNavigationTabItemView_ViewBinding(BottomNavigationTabItemView target) {
        this(target, target);
    }

    public BottomNavigationTabItemView_ViewBinding(BottomNavigationTabItemView target, View source) {
        this.target = target;

        // Throws during construction if R.id.icon is missing or is not an ImageView.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        BottomNavigationTabItemView target = this.target;
        // A second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
    }
}
