/*
 * Binds view_activity_indicator, whose root is a RelativeLayout. No child views are looked up;
 * bind rejects a null root and casts it, so the binding exposes only getRoot.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

public final class ViewActivityIndicatorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ViewActivityIndicatorBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewActivityIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewActivityIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.view_activity_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewActivityIndicatorBinding bind(@NonNull View rootView) {
        // The annotation is not checked at runtime, so null is rejected explicitly with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new ViewActivityIndicatorBinding((RelativeLayout) rootView);
    }
}
