/*
 * Binds a layout whose only referenced view is its LinearLayout root, so binding is just a cast
 * and wrap with no child lookups; inflate inflates the resource and passes the result to bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

/**
 * View binding for {@code fragment_account_verifications.xml}.
 *
 * The binding exposes only the root {@link LinearLayout}; no other ids are
 * referenced.
 */
public final class FragmentAccountVerificationsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private FragmentAccountVerificationsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountVerificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountVerificationsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflated with false so the layout root comes back, not the parent; a non-null parent is
        // required when attachToParent is true because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_account_verifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountVerificationsBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null argument, so this check fails fast with an
        // explicit message; a non-LinearLayout root still fails later at the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout has no child ids to look up – just cast and wrap.
        return new FragmentAccountVerificationsBinding((LinearLayout) rootView);
    }
}
