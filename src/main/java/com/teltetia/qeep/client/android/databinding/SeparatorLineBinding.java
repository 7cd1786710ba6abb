/*
 * Inflates the separator_line layout straight into a required parent and binds the parent as the
 * root. No child ids are looked up, so the binding only carries that root.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

public final class SeparatorLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SeparatorLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeparatorLineBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the layout is attached to it immediately; @NonNull alone
        // does not stop null at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent; its
        // return value is not used.
        inflater.inflate(R.layout.separator_line, parent);
        // The parent, not a view from the layout, becomes the binding root.
        return bind(parent);
    }

    @NonNull
    public static SeparatorLineBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SeparatorLineBinding(rootView);
    }
}
