/*
 * Shows a privacy settings menu with three tappable rows: activity status, blocked users and ad
 * consent. bindViews finds the three row views, and setupLayout attaches click listeners that
 * forward to the matching onClick method. Each onClick method asks the host activity to show the
 * matching detail screen with a right-to-left animation. When the host is not a bottom-navigation
 * activity, a tap does nothing.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.os.Bundle;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;

public class PrivacySettingsFragment extends BaseBusFragment implements BackStackEntry, NoBottomNavigation, UpNavigatable {

    private static final String KEY_AD_CONSENT = "preference-ad-consent";

    private View settingsActivityStatusView;
    private View settingsBlockedUsersView;
    View privacySettingsView;

    public static PrivacySettingsFragment newInstance() {
        Bundle args = new Bundle();

        PrivacySettingsFragment fragment = new PrivacySettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_account_privacy;
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);

        settingsActivityStatusView = root.findViewById(R.id.settings_activity_status);
        settingsBlockedUsersView = root.findViewById(R.id.settings_blocked_users);
        privacySettingsView = root.findViewById(R.id.privacy_settings_ad_consent);
    }

    @Override
    protected void setupLayout() {
        // The toolbar takes its title from getToolbarTitleRes, so the toolbar and anything else
        // that reads that method show the same title.
        setToolbarTitle(getToolbarTitleRes());

        settingsActivityStatusView.setOnClickListener((view) -> {
            onClickActivity();
        });
        settingsBlockedUsersView.setOnClickListener((view) -> {
            onClickBlockedUsers();
        });
        privacySettingsView.setOnClickListener((view) -> {
            onClickAdConsent();
        });
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.privacy_settings_title;
    }

    /**
     * Opens the SETTINGS_ACCOUNT_ACTIVITY_STATE detail screen.
     */
    public void onClickActivity() {
        BaseActivity activity = activity();
        // Navigation happens only when the host is a BaseBottomNavigationBarActivity, and the host
        // is then used through its FragmentManagerActivity type.
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(
                    IFragmentContentTypes.SETTINGS_ACCOUNT_ACTIVITY_STATE,
                    FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
        }
    }

    /**
     * Opens the SETTINGS_ACCOUNT_BLOCKED_USERS detail screen, under the same host check as
     * onClickActivity.
     */
    public void onClickBlockedUsers() {
        BaseActivity activity = activity();
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(
                    IFragmentContentTypes.SETTINGS_ACCOUNT_BLOCKED_USERS,
                    FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
        }
    }

    /**
     * Opens the SETTINGS_ACCOUNT_AD_CONSENT detail screen, under the same host check as
     * onClickActivity.
     */
    public void onClickAdConsent() {
        BaseActivity activity = activity();
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(
                    IFragmentContentTypes.SETTINGS_ACCOUNT_AD_CONSENT,
                    FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
        }
    }

}
