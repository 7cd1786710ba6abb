/*
 * Binds a relative-layout root holding a tab layout and a ViewPager2 to typed fields. Both inflate
 * methods end in bind, which looks up the tab layout and then the pager and throws with the
 * resource name of whichever is absent first. A returned binding therefore always holds both
 * views.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTabViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabViewTabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FragmentTabViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabViewTabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabViewTabLayout = tabViewTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned for bind; attaching, when asked for,
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabViewPagerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // If both children are absent, only tab_view_tab_layout is reported, because the block is
      // left at the first failure.
      id = R.id.tab_view_tab_layout;
      TabLayout tabViewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabViewTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other class throws a ClassCastException
      // after both lookups have succeeded.
      return new FragmentTabViewPagerBinding((RelativeLayout) rootView, tabViewTabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
