/*
 * Builds a three-tab screen in which a ViewPager2 holds the visitors, liked-you and favoured-you
 * pages and a TabLayout shows one badge view per page. setupLayout first gives the pager its
 * adapter, then links the tabs to it with a TabLayoutMediator that labels each tab from its page's
 * title and counter list type. updateCounter later finds the tab whose type matches a counter's
 * list name and sets that tab's badge. Every tab selection posts the same analytics content event.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.activityarea.ActivityAreaPageFragment;
import com.teltetia.qeep.client.android.fragments.activityarea.FavouredYouFragment;
import com.teltetia.qeep.client.android.fragments.activityarea.LikedYouFragment;
import com.teltetia.qeep.client.android.fragments.activityarea.VisitorsFragment;
import com.teltetia.qeep.client.android.fragments.base.BadgeTabFragment;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.view.BadgeTabItemView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public abstract class BaseTabViewPagerFragment<T extends BadgeTabFragment> extends AdvertisingApiFragment implements TabLayout.OnTabSelectedListener {
    protected TabLayout tabLayout;
    protected ViewPager2 viewPager;
    /**
     * Holds the page instances, so the pager and the tab labels read the same cached fragments.
     */
    protected ViewPagerAdapter adapter;


    @Override
    protected int layoutRes() {
        return R.layout.fragment_tab_view_pager;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        tabLayout = view.findViewById(R.id.tab_view_tab_layout);
        viewPager = view.findViewById(R.id.viewpager);
    }

    @Override
    protected void setupLayout() {
        // Order matters: TabLayoutMediator.attach() requires the ViewPager2 to have an adapter
        // already, so the pager is set up first.
        setupViewPager();
        setupTabLayout();
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        BaseActivity activity = activity();
        // A limit of 3 covers all three pages, so none is torn down as the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(3);
        if (activity != null) {
                adapter = new ViewPagerAdapter(activity);
                viewPager.setAdapter(adapter);
        }
    }

    protected void setupTabLayout() {
        if (tabLayout == null) {
            return;
        }

        // Called once per tab: the title and counter list type come from the page fragment at the
        // same position, and the badge starts at 0 until updateCounter sets it. An existing
        // BadgeTabItemView is reused; otherwise one is created and installed.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

            ActivityAreaPageFragment pageFragment = adapter.getItem(position);
            String title = getString(pageFragment.getTitleRes());
            String type = pageFragment.getCounterListType();
            View tabView = tab.getCustomView();
            if (tabView instanceof BadgeTabItemView) {
                BadgeTabItemView badgeTabItemView = (BadgeTabItemView) tabView;
                badgeTabItemView.init(type, title, 0);
            } else {
                BadgeTabItemView badgeTabItemView = new BadgeTabItemView(getContext());
                badgeTabItemView.init(type, title, 0);
                tab.setCustomView(badgeTabItemView);
            }
        }).attach();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The event carries getFirebaseContent(), which does not depend on which tab was selected.
        EventBus.post(new FirebaseSelectContentEvent(getFirebaseContent()));
    }

    @Override
    public void reloadData() {
        // not in use
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // not in use
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // not in use
    }

    void updateCounter(CounterV2Rto counterV2Rto) {

        // A negative total is ignored, and nothing happens before the tabs exist. Only the tab
        // whose type equals the counter's list name changes: a counter with total 4 whose list
        // name matches tab 1's type sets that badge to 4 and leaves the other two alone.
        if (counterV2Rto.getTotalNew() >= 0 && tabLayout != null) {
            for (int i = 0, tabLayoutTabCount = tabLayout.getTabCount(); i < tabLayoutTabCount; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                int tabValue = counterV2Rto.getTotalNew();
                String listName = counterV2Rto.getListName();
                if (tabAt != null) {
                    View tabView = tabAt.getCustomView();
                    if (tabView instanceof BadgeTabItemView) {
                        BadgeTabItemView badgeTabItemView = (BadgeTabItemView) tabView;
                        // listName must be non-null, since equals is called on it.
                        if (listName.equals(badgeTabItemView.getTabType())) {
                            badgeTabItemView.updateBadgeValue(tabValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * View Pager Adapter for {@link ViewPager2} for Activityarea Fragment
     */
    protected class ViewPagerAdapter extends FragmentStateAdapter {
        private LikedYouFragment likedYouFragment;
        private FavouredYouFragment favouredYouFragment;
        private VisitorsFragment visitorsFragment;

        ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Creates each page on first request and returns the same instance afterwards. Position 1
         * gives liked-you, 2 gives favoured-you, and 0 or any other value gives the visitors page.
         */
        public ActivityAreaPageFragment getItem(int position) {
            switch (position) {
                case 1:
                    if (likedYouFragment == null) {
                        likedYouFragment = new LikedYouFragment();
                    }
                    return likedYouFragment;
                case 2:
                    if (favouredYouFragment == null) {
                        favouredYouFragment = new FavouredYouFragment();
                    }
                    return favouredYouFragment;
                case 0:
                default:
                    if (visitorsFragment == null) {
                        visitorsFragment = new VisitorsFragment();
                    }
                    return visitorsFragment;
            }
        }

        @Override
        public Fragment createFragment(int position) {
            // Returning the cached instance keeps the fragment the pager shows identical to the
            // one the tab mediator reads its title from.
            return getItem(position);
        }

        @Override
        public int getItemCount() {
            // Matches the three cases in getItem; any higher position would map to the visitors
            // page again.
            return 3;
        }
    }

}
