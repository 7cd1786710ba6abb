/*
 * Binds an IndicatorViewPager's height-adjusting pager, dot row and indicator container, and loads
 * a bottom margin and two dot drawables for it. Views are found in the source by id, and resources
 * come from the source's context. Unbind clears only the three view fields.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class IndicatorViewPager_ViewBinding implements Unbinder
{
    private IndicatorViewPager target;

    public IndicatorViewPager_ViewBinding(IndicatorViewPager target)
    {
        this(target, target);
    }

    public IndicatorViewPager_ViewBinding(IndicatorViewPager target, View source)
    {
        this.target = target;

        // The view under this id must be an AdjustingHeightViewPager, or the bind fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.adjustable_view_pager, "field 'viewPager'", AdjustingHeightViewPager.class);
        target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_count_dots, "field 'pager_indicator'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'container'", RelativeLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for the current density,
        // rounding so that any non-zero size gives at least one pixel.
        target.bottomMargin = res.getDimensionPixelSize(R.dimen.indicator_view_pager_indicator_height);
        // Both dot shapes are loaded once here and held by the target.
        target.nonSelectedItemDotDefault = ContextCompat.getDrawable(context, R.drawable.shape_dot_nonselected);
        target.selectedItemDotDefault = ContextCompat.getDrawable(context, R.drawable.shape_dot_selected);
    }

    @Override
    public void unbind()
    {
        IndicatorViewPager target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pager_indicator = null;
        target.container = null;
    }
}
