/*
 * Hosts SignInFragment in the welcome layout and reports the outcome to the caller.
 * onSignInFinished returns RESULT_OK with the provider name as intent action, and for
 * Provider.Qeep it also clears caches and stores the token and provider itself, so the caller can
 * forward directly. finish always plays the reverse slide animation.
 */
package com.teltetia.qeep.client.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.fragments.SignInFragment;
import com.teltetia.qeep.client.android.model.OauthToken;
import com.teltetia.qeep.client.android.utils.Storage;
import com.squareup.otto.Subscribe;

public class SignInActivity extends FragmentManagerActivity {

    View fragmentContainer;

    @Override
    public int layoutRes() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    public void setup() {
        super.setup();

        setContentFragment(SignInFragment.newInstance());

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        fragmentContainer = findViewById(R.id.FragmentContainer);
    }

    public void onSignInFinished(final OauthToken oAuthToken, final UserRegistrationRto.Provider provider) {
        // Social providers return only the action, and the welcome screen restarts that provider's
        // login from it.
        final Intent intent = new Intent(provider.name());
        if (provider == UserRegistrationRto.Provider.Qeep) {
            logAnalyticsLoginEvent(provider.name());
            clearCaches();
            Storage.setOAuth2Token(oAuthToken);
            Storage.setValue("KEY_LAST_KNOWN_PROVIDER", provider.name());
        }

        setResult(Activity.RESULT_OK, intent);

        finish();

    }

    @Subscribe
    @Override
    public void apiCallFailureEvent(final ApiCallFailureEvent event) {
        // Re-declared so Otto registers this handler on this class.
        super.apiCallFailureEvent(event);
    }

    @Override
    public void onBackPressed() {

        // With one back stack entry left, back also finishes the activity.
        if (supportFragmentManager.getBackStackEntryCount() == 1) {
            finish();
        }

        super.onBackPressed();

    }

    @Override
    public void finish() {
        super.finish();

        // Applied after every finish, mirroring the enter animation used when the welcome screen
        // opens sign-in.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
