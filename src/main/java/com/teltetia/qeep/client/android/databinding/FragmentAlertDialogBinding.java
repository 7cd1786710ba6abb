/*
 * Binds an alert dialog layout, exposing its title and message TextViews under a LinearLayout
 * root. inflate inflates the resource and delegates to bind, which looks up the message before the
 * title and throws naming the first one missing.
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

/**
 * View binding that matches {@code fragment_alert_dialog.xml}.
 */
public final class FragmentAlertDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView DialogMessage;
    @NonNull
    public final TextView DialogTitle;

    /**
     * The parameter names differ in case from the fields they fill; the constructor is private, so
     * instances only come from bind.
     */
    private FragmentAlertDialogBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView dialogMessage,
                                       @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.DialogMessage = dialogMessage;
        this.DialogTitle = dialogTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false returns the dialog's root view itself; when attachToParent is true a
        // non-null parent is needed for the addView call.
        View root = inflater.inflate(R.layout.fragment_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlertDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception reports the id that failed.
        int id;
        id = R.id.DialogMessage;
        TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dialogMessage != null) {
            id = R.id.DialogTitle;
            TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle != null) {
                return new FragmentAlertDialogBinding((LinearLayout) rootView,
                        dialogMessage, dialogTitle);
            }
        }
        // For example, with the message present but the title missing, id is R.id.DialogTitle and
        // the message names that resource; if both are missing only DialogMessage is reported,
        // because it is checked first.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
