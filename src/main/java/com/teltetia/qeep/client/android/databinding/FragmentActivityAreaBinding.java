/*
 * Binds the activity area layout: a RelativeLayout root holding a tab layout, a ViewPager2 and a
 * container with an included primary button. bind looks up each child in a fixed order. The
 * included button's view is itself handed to ViewPrimaryButtonBinding.bind, so that nested binding
 * is built before the remaining lookups run. Any missing view ends in a NullPointerException
 * naming its id; otherwise the finished binding is returned. inflate only inflates the resource
 * and delegates to bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for {@code fragment_activity_area.xml}.
 *
 * It references the “Display More” button (included layout), its container,
 * the tab layout and the ViewPager2.
 */
public final class FragmentActivityAreaBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding rather than a plain view; it is built from the view found under
     * display_more_button.
     */
    @NonNull
    public final ViewPrimaryButtonBinding displayMoreButton; // included layout
    @NonNull
    public final LinearLayout displayMoreContainer;
    @NonNull
    public final TabLayout tabViewTabLayout;
    @NonNull
    public final ViewPager2 viewpager;

    private FragmentActivityAreaBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ViewPrimaryButtonBinding displayMoreButton,
                                        @NonNull LinearLayout displayMoreContainer,
                                        @NonNull TabLayout tabViewTabLayout,
                                        @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.displayMoreButton = displayMoreButton;
        this.displayMoreContainer = displayMoreContainer;
        this.tabViewTabLayout = tabViewTabLayout;
        this.viewpager = viewpager;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated with false so the fragment's own root is returned; when attachToParent is true
        // the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_activity_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivityAreaBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up so the final exception names the one that
        // failed.
        int id;
        id = R.id.display_more_button;
        View displayMoreIncl = ViewBindings.findChildViewById(rootView, id);
        if (displayMoreIncl != null) {
            // The nested binding is built right away, so any exception thrown by
            // ViewPrimaryButtonBinding.bind propagates from here before the container, tab layout
            // or pager are checked.
            ViewPrimaryButtonBinding dmBinding = ViewPrimaryButtonBinding.bind(displayMoreIncl);
            id = R.id.display_more_container;
            LinearLayout dmContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dmContainer != null) {
                id = R.id.tab_view_tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.viewpager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                    if (viewPager2 != null) {
                        // Reached only when all four lookups succeed; the root must be a
                        // RelativeLayout or the cast throws ClassCastException.
                        return new FragmentActivityAreaBinding(
                                (RelativeLayout) rootView,
                                dmBinding,
                                dmContainer,
                                tabLayout,
                                viewPager2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }
}
