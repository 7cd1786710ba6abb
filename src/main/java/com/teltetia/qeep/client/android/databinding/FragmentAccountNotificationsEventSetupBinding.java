/*
 * Wraps an inflated notification settings layout and gives typed access to its three switches and
 * the RelativeLayout around each one. Callers either call inflate, which inflates the layout
 * resource and passes the result to bind, or call bind on a view they already have. bind looks up
 * the six children in a fixed order and either builds the binding or throws on the first one it
 * cannot find. Instances are immutable once built, and getRoot returns the same view that was
 * passed to bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

/**
 * Auto‑binding for {@code fragment_account_notifications_event_setup.xml}.
 *
 * Exposes the three SwitchCompat toggles, their container RelativeLayouts, and
 * the root LinearLayout.
 */
public final class FragmentAccountNotificationsEventSetupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    /**
     * Each switch field is paired with the container field that follows it; all six are set once
     * in the constructor and never reassigned.
     */
    @NonNull
    public final SwitchCompat SwitchNotifyEmail;
    @NonNull
    public final RelativeLayout SwitchNotifyEmailContainer;
    @NonNull
    public final SwitchCompat SwitchNotifyInApp;
    @NonNull
    public final RelativeLayout SwitchNotifyInAppContainer;
    @NonNull
    public final SwitchCompat SwitchNotifyPush;
    @NonNull
    public final RelativeLayout SwitchNotifyPushContainer;

    /**
     * Private, so bind is the only way to get an instance, and every field then refers to a view
     * that was actually found.
     */
    private FragmentAccountNotificationsEventSetupBinding(@NonNull LinearLayout rootView,
                                                          @NonNull SwitchCompat SwitchNotifyEmail,
                                                          @NonNull RelativeLayout SwitchNotifyEmailContainer,
                                                          @NonNull SwitchCompat SwitchNotifyInApp,
                                                          @NonNull RelativeLayout SwitchNotifyInAppContainer,
                                                          @NonNull SwitchCompat SwitchNotifyPush,
                                                          @NonNull RelativeLayout SwitchNotifyPushContainer) {
        this.rootView = rootView;
        this.SwitchNotifyEmail = SwitchNotifyEmail;
        this.SwitchNotifyEmailContainer = SwitchNotifyEmailContainer;
        this.SwitchNotifyInApp = SwitchNotifyInApp;
        this.SwitchNotifyInAppContainer = SwitchNotifyInAppContainer;
        this.SwitchNotifyPush = SwitchNotifyPush;
        this.SwitchNotifyPushContainer = SwitchNotifyPushContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentAccountNotificationsEventSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountNotificationsEventSetupBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent,
                                                                        boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the layout's own root
        // rather than the parent, while a non-null parent still supplies matching layout params;
        // attaching is done by hand below.
        View root = inflater.inflate(
                R.layout.fragment_account_notifications_event_setup, parent, false);
        // A parent is required when attachToParent is true; with a null parent the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountNotificationsEventSetupBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so when a lookup fails the exception at the
        // end reports exactly that id rather than a later one.
        int id;
        id = R.id.SwitchNotifyEmail;
        // findChildViewById searches the views under rootView and returns null when none has this
        // id; the cast throws ClassCastException if the view with that id is not a SwitchCompat.
        SwitchCompat switchEmail = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (switchEmail != null) {
            id = R.id.SwitchNotifyEmailContainer;
            RelativeLayout switchEmailContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchEmailContainer != null) {
                id = R.id.SwitchNotifyInApp;
                SwitchCompat switchInApp = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                if (switchInApp != null) {
                    id = R.id.SwitchNotifyInAppContainer;
                    RelativeLayout switchInAppContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (switchInAppContainer != null) {
                        id = R.id.SwitchNotifyPush;
                        SwitchCompat switchPush = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                        if (switchPush != null) {
                            id = R.id.SwitchNotifyPushContainer;
                            RelativeLayout switchPushContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (switchPushContainer != null) {
                                // Reached only when all six lookups succeeded; casting rootView to
                                // LinearLayout throws ClassCastException if the bound view has a
                                // different root type.
                                return new FragmentAccountNotificationsEventSetupBinding(
                                        (LinearLayout) rootView,
                                        switchEmail,
                                        switchEmailContainer,
                                        switchInApp,
                                        switchInAppContainer,
                                        switchPush,
                                        switchPushContainer);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the email switch and its container are found but the in-app switch is
        // not, id still holds R.id.SwitchNotifyInApp and the message names that view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
