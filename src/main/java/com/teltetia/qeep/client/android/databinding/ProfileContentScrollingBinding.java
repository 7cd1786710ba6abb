/*
 * Binds the views of the profile_content_scrolling layout: a NestedScrollView root holding
 * about-me text and its container, two DividerLabel dividers, the city text and a RecyclerView of
 * user details. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each required child by id, stops at the first one that is absent and throws a
 * NullPointerException naming it. The result keeps the root and a final reference to each child,
 * so callers read views from fields instead of repeating lookups.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;

public final class ProfileContentScrollingBinding implements ViewBinding {
    /**
     * The inflated root, held privately; the same object is also exposed through the public scroll
     * field.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView ProfileAboutMe;

    @NonNull
    public final FrameLayout containerAboutMe;

    @NonNull
    public final DividerLabel dividerView;

    @NonNull
    public final TextView profileCity;

    @NonNull
    public final DividerLabel profileDividerAboutMe;

    /**
     * Not found by a child lookup: bind fills this with the root view itself cast to
     * NestedScrollView, so it is the same object getRoot returns.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final RecyclerView userDetailsRecyclerView;

    /**
     * Private, so instances come only from bind, which passes every argument non-null.
     */
    private ProfileContentScrollingBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView ProfileAboutMe, @NonNull FrameLayout containerAboutMe,
            @NonNull DividerLabel dividerView, @NonNull TextView profileCity,
            @NonNull DividerLabel profileDividerAboutMe, @NonNull NestedScrollView scroll,
            @NonNull RecyclerView userDetailsRecyclerView) {
        this.rootView = rootView;
        this.ProfileAboutMe = ProfileAboutMe;
        this.containerAboutMe = containerAboutMe;
        this.dividerView = dividerView;
        this.profileCity = profileCity;
        this.profileDividerAboutMe = profileDividerAboutMe;
        this.scroll = scroll;
        this.userDetailsRecyclerView = userDetailsRecyclerView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent, while the attach itself is left to the explicit addView below.
        View root = inflater.inflate(R.layout.profile_content_scrolling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileContentScrollingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies exactly the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it. Lookups
        // run in order and the first missing view ends the search, so later ids are never checked.
        missingId: {
            id = R.id.ProfileAboutMe;
            TextView ProfileAboutMe = ViewBindings.findChildViewById(rootView, id);
            if (ProfileAboutMe == null) {
                break missingId;
            }

            id = R.id.container_about_me;
            FrameLayout containerAboutMe = ViewBindings.findChildViewById(rootView, id);
            if (containerAboutMe == null) {
                break missingId;
            }

            id = R.id.divider_view;
            DividerLabel dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.profile_city;
            TextView profileCity = ViewBindings.findChildViewById(rootView, id);
            if (profileCity == null) {
                break missingId;
            }

            id = R.id.profile_divider_about_me;
            DividerLabel profileDividerAboutMe = ViewBindings.findChildViewById(rootView, id);
            if (profileDividerAboutMe == null) {
                break missingId;
            }

            // The root itself serves as the scroll view; a root of any other type fails here with
            // a ClassCastException, not the missing-id error.
            NestedScrollView scroll = (NestedScrollView) rootView;

            id = R.id.user_details_recycler_view;
            RecyclerView userDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (userDetailsRecyclerView == null) {
                break missingId;
            }

            return new ProfileContentScrollingBinding((NestedScrollView) rootView, ProfileAboutMe,
                    containerAboutMe, dividerView, profileCity, profileDividerAboutMe, scroll,
                    userDetailsRecyclerView);
        }
        // If profile_city is absent, id still holds R.id.profile_city and the message is "Missing
        // required view with ID: " followed by a name of the form package:id/profile_city.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
