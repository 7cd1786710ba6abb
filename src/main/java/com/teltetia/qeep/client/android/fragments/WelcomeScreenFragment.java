/*
 * Welcome screen that offers sign-in choices and hands the chosen one to the host
 * BaseWelcomeActivity. An optional last-known provider name from the arguments selects the mode.
 * An empty name gives the generic layout; a name matching Facebook, Google or Qeep shows only that
 * provider's shortcut button and a welcome-back message. Each button handler ignores taps while a
 * lock flag is set, posts an analytics event, then locks the UI and calls the activity. The lock
 * is cleared in onResume or by an UnlockUiEvent from the bus. In last-known mode the "other
 * options" button switches the layout to normal mode rather than leaving the screen.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.TextViewCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.BaseWelcomeActivity;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.UnlockUiEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.interfaces.NoToolbar;
import com.teltetia.qeep.client.android.view.widget.DividerLineLabel;
import com.teltetia.qeep.client.android.view.widget.button.SecondaryButton;
import com.squareup.otto.Subscribe;

public class WelcomeScreenFragment extends BaseBusFragment implements NoToolbar, BackStackEntry, LockableUi {

    /**
     * MODE_NORMAL shows the generic primary and sign-in buttons; MODE_LAST_KNOWN_PROVIDER shows
     * the returning-user shortcut.
     */
    enum Mode {
        MODE_NORMAL,
        MODE_LAST_KNOWN_PROVIDER
    }

    /**
     * Set just before a handler calls the activity, so repeated taps during the hand-off return
     * early instead of starting a second flow.
     */
    private boolean uiLocked;

    View reuseButtonFacebook;
    View reuseButtonGoogle;
    View reuseButtonEmail;
    DividerLineLabel divider;
    SecondaryButton otherOptions;
    View primaryButton;

    TextView welcomeBackMessage;

    /**
     * Compared by exact, case-sensitive match against the Provider enum constant names.
     */
    private String mLastKnownProvider;

    private Mode mode;

    /**
     * A null or empty name leads to normal mode in setupLayout.
     */
    public static WelcomeScreenFragment newInstance(final String lastKnownProvider) {
        Bundle args = new Bundle();
        args.putString("KEY_LAST_KNOWN_PROVIDER", lastKnownProvider);
        WelcomeScreenFragment fragment = new WelcomeScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_welcome_screen;
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        reuseButtonFacebook = root.findViewById(R.id.fake_facebook_login_button);
        reuseButtonGoogle = root.findViewById(R.id.welcome_option_google);
        reuseButtonEmail = root.findViewById(R.id.welcome_option_mail);
        divider = (DividerLineLabel) root.findViewById(R.id.divider_view);
        welcomeBackMessage = (TextView) root.findViewById(R.id.welcome_back);
        otherOptions = (SecondaryButton) root.findViewById(R.id.sign_in_button);
        primaryButton = root.findViewById(R.id.PrimaryButton);
    }

    @Override
    protected void setupLayout() {
        setToolbarTitle("");
        Bundle arguments = arguments();
        // Bundle.getString with a default returns "" when the key is absent, so the emptiness test
        // below needs no separate null check.
        mLastKnownProvider = arguments.getString("KEY_LAST_KNOWN_PROVIDER", "");

        // For example, "Google" selects last-known mode and "" selects normal mode.
        mode = TextUtils.isEmpty(mLastKnownProvider) ? Mode.MODE_NORMAL : Mode.MODE_LAST_KNOWN_PROVIDER;
        updateForLastKnowProvider(mode);

        otherOptions.setOnClickListener(v -> actionSignInOptions());
        primaryButton.setOnClickListener(v -> actionPrimaryButton());
        reuseButtonFacebook.setOnClickListener(v -> actionFacebookButton());
        reuseButtonGoogle.setOnClickListener(v -> actionGoogleButton());
        reuseButtonEmail.setOnClickListener(v -> actionQeepMailButton());
    }

    private void updateForLastKnowProvider(final Mode mode) {
        // Updating the field here matters because actionSignInOptions branches on it and calls
        // this method to switch modes.
        this.mode = mode;
        TextViewCompat.setTextAppearance(divider.getTextView(), R.style.TextStyleRoboto);
        switch (mode) {
            case MODE_NORMAL: {
                reuseButtonEmail.setVisibility(View.GONE);
                reuseButtonFacebook.setVisibility(View.GONE);
                reuseButtonGoogle.setVisibility(View.GONE);
                welcomeBackMessage.setVisibility(View.GONE);

                divider.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.VISIBLE);
                otherOptions.setText(R.string.sign_in_button);
                break;
            }

            case MODE_LAST_KNOWN_PROVIDER: {
                // Only the button whose provider name matches is shown; a name matching none of
                // the three hides all of them.
                reuseButtonEmail.setVisibility(UserRegistrationRto.Provider.Qeep.name().equals(mLastKnownProvider) ? View.VISIBLE : View.GONE);
                reuseButtonFacebook.setVisibility(UserRegistrationRto.Provider.Facebook.name().equals(mLastKnownProvider) ? View.VISIBLE : View.GONE);
                reuseButtonGoogle.setVisibility(UserRegistrationRto.Provider.Google.name().equals(mLastKnownProvider) ? View.VISIBLE : View.GONE);

                // Entered from setupLayout only with a non-empty name, so these checks show the
                // message and make the divider and primary button INVISIBLE, keeping their layout
                // space.
                welcomeBackMessage.setVisibility(!TextUtils.isEmpty(mLastKnownProvider) ? View.VISIBLE : View.GONE);
                divider.setVisibility(TextUtils.isEmpty(mLastKnownProvider) ? View.VISIBLE : View.INVISIBLE);
                primaryButton.setVisibility(!TextUtils.isEmpty(mLastKnownProvider) ? View.INVISIBLE : View.VISIBLE);

                if (!TextUtils.isEmpty(mLastKnownProvider)) {
                    // Relabels the sign-in button, whose next tap switches to normal mode.
                    otherOptions.setText(R.string.welcome_other_options);
                    if (UserRegistrationRto.Provider.Qeep.name().equals(mLastKnownProvider)) {
                        welcomeBackMessage.setText(R.string.welcome_back_mail);
                    } else if (UserRegistrationRto.Provider.Facebook.name().equals(mLastKnownProvider)) {
                        welcomeBackMessage.setText(R.string.welcome_back_facebook);
                    } else if (UserRegistrationRto.Provider.Google.name().equals(mLastKnownProvider)) {
                        welcomeBackMessage.setText(R.string.welcome_back_google);
                    }
                }
                break;
            }
        }
    }

    /**
     * In normal mode it starts the sign-in flow; in last-known mode the first tap only reveals the
     * normal layout and a second tap signs in.
     */
    public void actionSignInOptions() {
        if (isUiLocked()) {
            return;
        }

        switch (mode) {
            case MODE_NORMAL: {
                // Posted before the host type is checked, so the event is sent even when the host
                // is not a BaseWelcomeActivity and nothing else happens.
                EventBus.post(new FirebaseSelectContentEvent(getFirebaseContent()));
                BaseActivity activity = activity();
                if (activity instanceof BaseWelcomeActivity) {
                    // Locking before the call means any tap that arrives while the activity
                    // changes screens is dropped.
                    lockUi();
                    ((BaseWelcomeActivity) activity).startSignIn();
                }
                break;
            }

            case MODE_LAST_KNOWN_PROVIDER: {
                updateForLastKnowProvider(Mode.MODE_NORMAL);
                break;
            }
        }
    }

    /**
     * Opens the activity's bottom sheet menu of sign-in choices.
     */
    public void actionPrimaryButton() {
        if (isUiLocked()) {
            return;
        }

        EventBus.post(new FirebaseSelectContentEvent(getFirebaseContent()));
        BaseActivity activity = activity();
        if (activity instanceof BaseWelcomeActivity) {
            lockUi();
            ((BaseWelcomeActivity) activity).showBottomSheetMenu();
        }
    }

    public void actionFacebookButton() {
        if (isUiLocked()) {
            return;
        }

        EventBus.post(new FirebaseSelectContentEvent(getFirebaseContent()));
        BaseActivity activity = activity();
        if (activity instanceof BaseWelcomeActivity) {
            lockUi();
            ((BaseWelcomeActivity) activity).signInWithFacebook();
        }
    }

    public void actionGoogleButton() {
        if (isUiLocked()) {
            return;
        }

        EventBus.post(new FirebaseSelectContentEvent(getFirebaseContent()));
        BaseActivity activity = activity();
        if (activity instanceof BaseWelcomeActivity) {
            lockUi();
            ((BaseWelcomeActivity) activity).signInWithGoogle();
        }
    }

    /**
     * The mail shortcut starts the same sign-in flow as the normal-mode sign-in button.
     */
    public void actionQeepMailButton() {
        if (isUiLocked()) {
            return;
        }

        EventBus.post(new FirebaseSelectContentEvent(getFirebaseContent()));
        BaseActivity activity = activity();
        if (activity instanceof BaseWelcomeActivity) {
            lockUi();
            ((BaseWelcomeActivity) activity).startSignIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen re-enables the buttons that a previous hand-off locked.
        unlockUi();
        BaseActivity activity = activity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // Hidden on each resume, matching the NoToolbar marker.
                actionBar.hide();
            }
        }
    }

    @Override
    public void lockUi() {
        uiLocked = true;
    }

    @Override
    public void unlockUi() {
        uiLocked = false;
    }

    @Override
    public boolean isUiLocked() {
        return uiLocked;
    }

    @Subscribe
    public void onUnlockUiEvent(UnlockUiEvent event) {
        unlockUi();
    }
}
