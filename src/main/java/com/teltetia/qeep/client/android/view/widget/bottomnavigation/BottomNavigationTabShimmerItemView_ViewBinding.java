/*
 * Third level of the tab-item chain. Construction binds icon, then badge, then two required
 * ShimmerFrameLayout views, one level at a time. Unbind runs in reverse: it clears the shimmer
 * views, then badge through the parent, and last icon. Each level keeps its own typed target, so
 * each level checks its own guard.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.view.View;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class BottomNavigationTabShimmerItemView_ViewBinding extends BottomNavigationTabBadgeItemView_ViewBinding {
    private BottomNavigationTabShimmerItemView target;

    public BottomNavigationTabShimmerItemView_ViewBinding(BottomNavigationTabShimmerItemView target) {
        this(target, target);
    }

    public BottomNavigationTabShimmerItemView_ViewBinding(BottomNavigationTabShimmerItemView target, View source) {
        // The parent constructors must finish before the shimmer lookups, so a missing icon or
        // badge throws before any shimmer field is set.
        super(target, source);
        this.target = target;

        // Both shimmer layouts are required and type-checked against ShimmerFrameLayout from the
        // Facebook shimmer library.
        target.badgeShimmer = Utils.findRequiredViewAsType(source, R.id.badge_shimmer, "field 'badgeShimmer'", ShimmerFrameLayout.class);
        target.badgeShimmerTwo = Utils.findRequiredViewAsType(source, R.id.badge_shimmer_two, "field 'badgeShimmerTwo'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        BottomNavigationTabShimmerItemView target = this.target;
        // This level's target goes null before the parents run, so a repeated unbind throws here
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.badgeShimmer = null;
        target.badgeShimmerTwo = null;

        super.unbind();
    }
}
