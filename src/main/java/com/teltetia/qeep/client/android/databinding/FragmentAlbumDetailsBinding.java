/*
 * Binds the album details layout, exposing its RecyclerView under a LinearLayout root. inflate
 * inflates the resource and calls bind, which either finds the RecyclerView and builds the binding
 * or throws naming the missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

/**
 * Auto‑binding for {@code fragment_album_details.xml}.
 *
 * Exposes the RecyclerView and the root LinearLayout.
 */
public final class FragmentAlbumDetailsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private so that only bind creates instances, after the RecyclerView lookup succeeded.
     */
    private FragmentAlbumDetailsBinding(@NonNull LinearLayout rootView,
                                        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // false makes the inflater return the layout's root; a non-null parent only supplies
        // layout params here, and it must be present when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_album_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumDetailsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recycler_view;
        // Returns null if no view under rootView has this id, and the cast throws
        // ClassCastException if the view found is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            return new FragmentAlbumDetailsBinding((LinearLayout) rootView, recyclerView);
        }

        // Only one lookup exists, so id here always holds R.id.recycler_view.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
