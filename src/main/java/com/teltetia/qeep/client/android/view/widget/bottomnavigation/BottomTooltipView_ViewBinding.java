/*
 * Binds eight views of a BottomTooltipView: an inner LinearLayout, a RelativeLayout container, and
 * an icon and a text view for each of favorites, likes and visitors. All eight lookups are
 * required and type-checked, so the tooltip layout must declare every id with a matching view
 * class. Unbind nulls all eight fields and can succeed only once per binding.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class BottomTooltipView_ViewBinding implements Unbinder {
    private BottomTooltipView target;

    /**
     * The tooltip view itself serves as the lookup root.
     */
    public BottomTooltipView_ViewBinding(BottomTooltipView target) {
        this(target, target);
    }

    public BottomTooltipView_ViewBinding(BottomTooltipView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong class; for example,
        // tooltip_container inflated as some other layout type fails the RelativeLayout check.
        target.innerLayout = Utils.findRequiredViewAsType(source, R.id.tooltip_inner_layout, "field 'innerLayout'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.tooltip_container, "field 'container'", RelativeLayout.class);
        // The icons and texts come in pairs by category, and each field is matched to its own id,
        // so swapping two ids in the layout would swap which category a field shows.
        target.iconFavorites = Utils.findRequiredViewAsType(source, R.id.tooltip_favorites_icon, "field 'iconFavorites'", ImageView.class);
        target.iconLikes = Utils.findRequiredViewAsType(source, R.id.tooltip_likes_icon, "field 'iconLikes'", ImageView.class);
        target.iconVisitors = Utils.findRequiredViewAsType(source, R.id.tooltip_visitors_icon, "field 'iconVisitors'", ImageView.class);
        target.txtFavorites = Utils.findRequiredViewAsType(source, R.id.tooltip_favorites_text, "field 'txtFavorites'", TextView.class);
        target.txtLikes = Utils.findRequiredViewAsType(source, R.id.tooltip_likes_text, "field 'txtLikes'", TextView.class);
        target.txtVisitors = Utils.findRequiredViewAsType(source, R.id.tooltip_visitors_text, "field 'txtVisitors'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomTooltipView target = this.target;
        // The null check stops a second unbind; the target is cleared before its fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the widget's references to its child views once the binding is
        // released.
        target.innerLayout = null;
        target.container = null;
        target.iconFavorites = null;
        target.iconLikes = null;
        target.iconVisitors = null;
        target.txtFavorites = null;
        target.txtLikes = null;
        target.txtVisitors = null;
    }
}
