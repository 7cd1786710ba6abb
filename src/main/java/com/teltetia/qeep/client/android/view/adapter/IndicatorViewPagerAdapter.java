package com.teltetia.qeep.client.android.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of an IndicatorViewPager: a list of fragments that can be added at any position and
 * removed again. Each fragment keeps its own item id, so pages keep their fragment when others are
 * inserted before them.
 */
public class IndicatorViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final Map<Fragment, Long> itemIds = new HashMap<>();
    private long nextItemId;

    public IndicatorViewPagerAdapter(final FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(final int position) {
        return itemIds.get(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        int position = fragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    public void addFragment(final Fragment fragment) {
        addFragment(fragments.size(), fragment);
    }

    /**
     * Throws if the position is greater than the current count.
     */
    public void addFragment(final int position, final Fragment fragment) {
        fragments.add(position, fragment);
        itemIds.put(fragment, nextItemId++);
        notifyDataSetChanged();
    }

    public void removeFragment(final Fragment fragment) {
        if (fragments.remove(fragment)) {
            itemIds.remove(fragment);
            notifyDataSetChanged();
        }
    }

    public void removeAllFragments() {
        fragments.clear();
        itemIds.clear();
        notifyDataSetChanged();
    }
}
