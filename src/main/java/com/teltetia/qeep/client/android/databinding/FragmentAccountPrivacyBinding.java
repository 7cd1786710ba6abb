/*
 * Binds the privacy settings layout, giving typed access to three SettingsOptionView tiles under a
 * LinearLayout root. inflate inflates the layout resource and hands the result to bind. bind looks
 * the tiles up in a fixed order and either returns the binding or throws, naming the first tile it
 * could not find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.SettingsOptionView;

/**
 * Auto‑binding for {@code fragment_account_privacy.xml}.
 *
 * Holds references to the three settings option tiles and the root
 * {@link LinearLayout}.
 */
public final class FragmentAccountPrivacyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SettingsOptionView privacySettingsAdConsent;
    @NonNull
    public final SettingsOptionView settingsActivityStatus;
    @NonNull
    public final SettingsOptionView settingsBlockedUsers;

    /**
     * Private so that instances only come from bind, after each tile lookup has returned a
     * non-null view.
     */
    private FragmentAccountPrivacyBinding(@NonNull LinearLayout rootView,
                                          @NonNull SettingsOptionView privacySettingsAdConsent,
                                          @NonNull SettingsOptionView settingsActivityStatus,
                                          @NonNull SettingsOptionView settingsBlockedUsers) {
        this.rootView = rootView;
        this.privacySettingsAdConsent = privacySettingsAdConsent;
        this.settingsActivityStatus = settingsActivityStatus;
        this.settingsBlockedUsers = settingsBlockedUsers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing false here returns the inflated root itself while still using parent, if any,
        // for its layout params; attaching happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountPrivacyBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the exception below names the id that failed, such as
        // settings_activity_status when the ad consent tile exists but that one does not.
        int id;
        id = R.id.privacy_settings_ad_consent;
        SettingsOptionView privacyAdConsent = (SettingsOptionView) ViewBindings.findChildViewById(rootView, id);
        if (privacyAdConsent != null) {
            id = R.id.settings_activity_status;
            SettingsOptionView activityStatus = (SettingsOptionView) ViewBindings.findChildViewById(rootView, id);
            if (activityStatus != null) {
                id = R.id.settings_blocked_users;
                SettingsOptionView blockedUsers = (SettingsOptionView) ViewBindings.findChildViewById(rootView, id);
                if (blockedUsers != null) {
                    // The cast requires the layout's root to be a LinearLayout, otherwise
                    // ClassCastException is thrown.
                    return new FragmentAccountPrivacyBinding((LinearLayout) rootView,
                            privacyAdConsent,
                            activityStatus,
                            blockedUsers);
                }
            }
        }
        // getResourceName turns the failing numeric id into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
