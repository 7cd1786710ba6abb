/*
 * Binds the profile_photo_indicator_recycler_view layout, whose MotionLayout root holds a
 * ViewPager2, top and bottom shadow images, a LinearLayout of count dots and an indicator
 * RelativeLayout. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up five children in order and uses the root itself as rootContainer. A missing id stops binding
 * with a NullPointerException that names the resource.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;

public final class ProfilePhotoIndicatorRecyclerViewBinding implements ViewBinding {
    /**
     * The inflated root; rootContainer refers to the same object.
     */
    @NonNull
    private final MotionLayout rootView;

    /**
     * Declared as ViewPager2. findChildViewById is generic, so a view of another class under this
     * id would fail with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final ViewPager2 indicatorRecyclerViewRecyclerView;

    @NonNull
    public final MotionLayout rootContainer;

    @NonNull
    public final ImageView shadowBot;

    @NonNull
    public final ImageView shadowTop;

    @NonNull
    public final LinearLayout viewPagerCountDots;

    @NonNull
    public final RelativeLayout viewPagerIndicator;

    /**
     * Private; bind supplies all seven references non-null.
     */
    private ProfilePhotoIndicatorRecyclerViewBinding(@NonNull MotionLayout rootView,
            @NonNull ViewPager2 indicatorRecyclerViewRecyclerView,
            @NonNull MotionLayout rootContainer, @NonNull ImageView shadowBot,
            @NonNull ImageView shadowTop, @NonNull LinearLayout viewPagerCountDots,
            @NonNull RelativeLayout viewPagerIndicator) {
        this.rootView = rootView;
        this.indicatorRecyclerViewRecyclerView = indicatorRecyclerViewRecyclerView;
        this.rootContainer = rootContainer;
        this.shadowBot = shadowBot;
        this.shadowTop = shadowTop;
        this.viewPagerCountDots = viewPagerCountDots;
        this.viewPagerIndicator = viewPagerIndicator;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfilePhotoIndicatorRecyclerViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePhotoIndicatorRecyclerViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here; attaching happens through the
        // addView call below when requested.
        View root = inflater.inflate(R.layout.profile_photo_indicator_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePhotoIndicatorRecyclerViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null from any lookup jumps past the return to the error path, with id
        // still holding the failed lookup.
        missingId: {
            id = R.id.indicator_recycler_view_recycler_view;
            ViewPager2 indicatorRecyclerViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorRecyclerViewRecyclerView == null) {
                break missingId;
            }

            // The root doubles as rootContainer; id is not updated here, so a root of the wrong
            // type throws ClassCastException instead of the missing-id error.
            MotionLayout rootContainer = (MotionLayout) rootView;

            id = R.id.shadow_bot;
            ImageView shadowBot = ViewBindings.findChildViewById(rootView, id);
            if (shadowBot == null) {
                break missingId;
            }

            id = R.id.shadow_top;
            ImageView shadowTop = ViewBindings.findChildViewById(rootView, id);
            if (shadowTop == null) {
                break missingId;
            }

            id = R.id.view_pager_count_dots;
            LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerCountDots == null) {
                break missingId;
            }

            id = R.id.view_pager_indicator;
            RelativeLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerIndicator == null) {
                break missingId;
            }

            // The root is cast again for the private root field, giving rootContainer and
            // getRoot() the same object.
            return new ProfilePhotoIndicatorRecyclerViewBinding((MotionLayout) rootView,
                    indicatorRecyclerViewRecyclerView, rootContainer, shadowBot, shadowTop,
                    viewPagerCountDots, viewPagerIndicator);
        }
        // With shadow_top missing, id is R.id.shadow_top, and getResourceName turns it into a name
        // of the form package:id/shadow_top for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
