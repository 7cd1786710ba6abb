/*
 * Supplies the five bottom-bar pages to a pager by comparing each position with the ordinal of a
 * BottomBarItem constant and returning a new fragment for that page.
 */
package com.teltetia.qeep.client.android.activities.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltetia.qeep.client.android.fragments.ActivityAreaFragment;
import com.teltetia.qeep.client.android.fragments.ConversationsOverviewFragment;
import com.teltetia.qeep.client.android.fragments.MyProfileFragment;
import com.teltetia.qeep.client.android.fragments.NearbyFragment;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.bottom.MatchStackFragment;

/**
 * {@link FragmentPagerAdapter} implementation for the bottom bar pages: only the current Fragment gets resumed.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    BaseFragmentPagerAdapter(final FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Returns a new instance on every call; FragmentPagerAdapter calls it only when it holds no
     * fragment for that position yet. A position that matches none of the five ordinals throws.
     */
    @Override
    public BaseFragment getItem(final int position) {
        if (position == BottomBarItem.PeopleNearby.ordinal()) {
            return NearbyFragment.newInstance();
        } else if (position == BottomBarItem.Match.ordinal()) {
            return MatchStackFragment.newInstance();
        } else if (position == BottomBarItem.Messages.ordinal()) {
            return ConversationsOverviewFragment.newInstance();
        } else if (position == BottomBarItem.ActivityArea.ordinal()) {
            return ActivityAreaFragment.newInstance();
        } else if (position == BottomBarItem.Profile.ordinal()) {
            return MyProfileFragment.newInstance();
        }
        throw new IllegalStateException("Unknown fragment index (index = " + position + ").");
    }

    /**
     * Returns fragment class names as titles and returns null for an unknown position instead of
     * throwing as getItem does.
     */
    @Override
    public CharSequence getPageTitle(final int position) {
        if (position== BottomBarItem.PeopleNearby.ordinal()) {
            return "NearbyFragment";
        } else if (position== BottomBarItem.Match.ordinal()) {
            return "MatchStackFragment";
        } else if (position== BottomBarItem.Messages.ordinal()) {
            return "ConversationsOverviewFragment";
        } else if (position==BottomBarItem.ActivityArea.ordinal()) {
            return "ActivityAreaFragment";
        } else if (position==BottomBarItem.Profile.ordinal()) {
            return "MyProfileFragment";
        }
        return null;
    }

    @Override
    public int getCount() {
        // Must match the five branches in getItem: every position from 0 to 4 has to equal the
        // ordinal of one of those items, or getItem throws for it.
        return 5;
    }
}
