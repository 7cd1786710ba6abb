/*
 * Binds a generic recycler layout: a RelativeLayout root holding one RecyclerView. inflate
 * inflates the resource and passes it to bind, which finds the RecyclerView or throws naming its
 * id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

/**
 * Auto‑binding for {@code fragment_base_recycler.xml}.
 *
 * Holds a reference to the {@link RecyclerView} and the root
 * {@link RelativeLayout}.
 */
public final class FragmentBaseRecyclerBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private so instances only come from bind, after the RecyclerView was found.
     */
    private FragmentBaseRecyclerBinding(@NonNull RelativeLayout rootView,
                                        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // false returns the inflated root rather than the parent; parent, when given, supplies
        // layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_base_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseRecyclerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recycler_view;
        // Uses the same id as the album details binding, but the root cast below expects a
        // RelativeLayout, so this binding only fits layouts whose root is a RelativeLayout.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            return new FragmentBaseRecyclerBinding((RelativeLayout) rootView, recyclerView);
        }

        // With a single lookup the message always names recycler_view.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
