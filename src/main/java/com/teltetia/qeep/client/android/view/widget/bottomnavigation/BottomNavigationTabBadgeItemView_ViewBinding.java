/*
 * Adds a required badge view to the tab-item binding, which binds the icon first. On unbind, this
 * class clears badge and then calls the parent to clear icon.
 * BottomNavigationTabShimmerItemView_ViewBinding extends this class in turn.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.view.View;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class BottomNavigationTabBadgeItemView_ViewBinding extends BottomNavigationTabItemView_ViewBinding {
    private BottomNavigationTabBadgeItemView target;

    public BottomNavigationTabBadgeItemView_ViewBinding(BottomNavigationTabBadgeItemView target) {
        this(target, target);
    }

    public BottomNavigationTabBadgeItemView_ViewBinding(BottomNavigationTabBadgeItemView target, View source) {
        super(target, source);
        this.target = target;

        // The badge must be present in the layout, but it is stored as a plain View with no type
        // check.
        target.badge = Utils.findRequiredView(source, R.id.badge, "field 'badge'");
    }

    @Override
    public void unbind() {
        BottomNavigationTabBadgeItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.badge = null;

        // Super runs after badge is cleared, so the icon field is cleared last.
        super.unbind();
    }
}
