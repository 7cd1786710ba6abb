/*
 * Binds toast_default, a LinearLayout root with one required TextView. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds the text view by id or throws a
 * NullPointerException that names the missing resource.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ToastDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child the binding exposes, resolved once in bind.
     */
    @NonNull
    public final TextView ToastText;

    private ToastDefaultBinding(@NonNull LinearLayout rootView, @NonNull TextView ToastText) {
        this.rootView = rootView;
        this.ToastText = ToastText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.toast_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastDefaultBinding bind(@NonNull View rootView) {
        int id;
        // Single lookup; a null result breaks to the error path after this block with id still set
        // to R.id.ToastText.
        missingId: {
            id = R.id.ToastText;
            TextView ToastText = ViewBindings.findChildViewById(rootView, id);
            if (ToastText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here after
            // the text view was found.
            return new ToastDefaultBinding((LinearLayout) rootView, ToastText);
        }
        // If ToastText is absent, the message is "Missing required view with ID: " plus a name of
        // the form package:id/ToastText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
