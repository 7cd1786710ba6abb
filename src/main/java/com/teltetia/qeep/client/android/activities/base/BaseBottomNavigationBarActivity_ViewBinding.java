/*
 * Binds the view pager, the tab and bottom bars, the tooltip, the toolbar badge and the
 * debug-memory views of the bottom-navigation activity, after the fragment-manager, network-state
 * and base bindings have run through the superclass constructors. Three of these views are
 * required; the rest may be absent and are then left null.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.bottomnavigation.BottomTooltipView;
import com.google.android.material.tabs.TabLayout;

public class BaseBottomNavigationBarActivity_ViewBinding extends FragmentManagerActivity_ViewBinding {
  private BaseBottomNavigationBarActivity target;

  public BaseBottomNavigationBarActivity_ViewBinding(BaseBottomNavigationBarActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BaseBottomNavigationBarActivity_ViewBinding(BaseBottomNavigationBarActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookups: a missing R.id.BaseViewPager, R.id.tooltip or R.id.debugMemoryInfo throws
    // at construction.
    target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.BaseViewPager, "field 'baseViewPager'", BaseViewPager.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.TabLayout, "field 'tabLayout'", TabLayout.class);
    target.bottomBarContainer = Utils.findOptionalViewAsType(source, R.id.bottom_bar, "field 'bottomBarContainer'", LinearLayout.class);
    target.bottomTooltipView = Utils.findRequiredViewAsType(source, R.id.tooltip, "field 'bottomTooltipView'", BottomTooltipView.class);
    target.hairline = source.findViewById(R.id.hairline);
    target.txtDebugMemoryInfo = Utils.findRequiredViewAsType(source, R.id.debugMemoryInfo, "field 'txtDebugMemoryInfo'", TextView.class);
    // tabLayout and bottomBar both expect a TabLayout but come from different ids, R.id.TabLayout
    // and R.id.BottomNavigation, and either may be null.
    target.bottomBar = Utils.findOptionalViewAsType(source, R.id.BottomNavigation, "field 'bottomBar'", TabLayout.class);
    target.toolbarIndicator = source.findViewById(R.id.ToolbarBadge);
    target.qPlusMenuItem = source.findViewById(R.id.menu_item_q_plus);
    target.toolbarIndicatorText = Utils.findOptionalViewAsType(source, R.id.indicator_text, "field 'toolbarIndicatorText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseBottomNavigationBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseViewPager = null;
    target.tabLayout = null;
    target.bottomBarContainer = null;
    target.bottomTooltipView = null;
    target.hairline = null;
    target.txtDebugMemoryInfo = null;
    target.bottomBar = null;
    target.toolbarIndicator = null;
    target.qPlusMenuItem = null;
    target.toolbarIndicatorText = null;

    // Called last so that the inherited fields are cleared after this level's, the reverse of the
    // constructor, which binds the inherited fields first.
    super.unbind();
  }
}
