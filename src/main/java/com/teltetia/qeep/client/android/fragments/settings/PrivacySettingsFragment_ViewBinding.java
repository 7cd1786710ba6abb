/*
 * Binds the privacy settings screen: the ad consent row is stored on the fragment and, like the
 * activity status and blocked users rows, gets a click handler that calls a no-argument fragment
 * method. All three views are required, so a missing id makes the constructor throw.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.SettingsOptionView;

public class PrivacySettingsFragment_ViewBinding implements Unbinder {
    private PrivacySettingsFragment target;

    /**
     * Ad consent row, kept so unbind can remove its click listener.
     */
    private View view7f0801d5;

    /**
     * Activity status row; the binding's only reference to it.
     */
    private View view7f080201;

    /**
     * Blocked users row; the binding's only reference to it.
     */
    private View view7f08009f;

    public PrivacySettingsFragment_ViewBinding(final PrivacySettingsFragment target, View source) {
        this.target = target;

        View view;
        // castView throws unless the consent row is a SettingsOptionView.
        view = Utils.findRequiredView(source, R.id.privacy_settings_ad_consent, "field 'privacySettingsView' and method 'onClickAdConsent'");
        target.privacySettingsView = Utils.castView(view, R.id.privacy_settings_ad_consent, "field 'privacySettingsView'", SettingsOptionView.class);
        view7f0801d5 = view;
        // DebouncingOnClickListener wraps the click and calls doClick, which ignores the clicked
        // view and forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAdConsent();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_activity_status, "method 'onClickActivity'");
        view7f080201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_blocked_users, "method 'onClickBlockedUsers'");
        view7f08009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBlockedUsers();
            }
        });
    }

    @Override
    public void unbind() {
        PrivacySettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only privacySettingsView is a fragment field; the other two rows are held solely here so
        // their listeners can be removed.
        target.privacySettingsView = null;

        // Detaching the listeners stops the rows from calling into the fragment captured by the
        // anonymous handlers after unbind.
        view7f0801d5.setOnClickListener(null);
        view7f0801d5 = null;
        view7f080201.setOnClickListener(null);
        view7f080201 = null;
        view7f08009f.setOnClickListener(null);
        view7f08009f = null;
    }
}
