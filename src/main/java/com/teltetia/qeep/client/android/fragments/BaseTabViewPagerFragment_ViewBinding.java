/*
 * Extends the advertising binding with a required tab layout and ViewPager2 for
 * BaseTabViewPagerFragment. findRequiredViewAsType throws if either id is missing or has another
 * type, so the layout must contain both.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.tabs.TabLayout;

public class BaseTabViewPagerFragment_ViewBinding extends AdvertisingApiFragment_ViewBinding {
  private BaseTabViewPagerFragment target;

  public BaseTabViewPagerFragment_ViewBinding(BaseTabViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_view_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    BaseTabViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Ad view fields are cleared by the superclass after the tab and pager fields.
    super.unbind();
  }
}
