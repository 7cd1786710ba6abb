/*
 * Shows the account verifications layout in a BaseBusFragment with an empty toolbar title, and
 * reports itself to Firebase as account preferences content.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.os.Bundle;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;

public class VerificationsSetupFragment extends BaseBusFragment
        implements NoBottomNavigation, BackStackEntry, UpNavigatable {

    public static VerificationsSetupFragment newInstance() {

        // The screen takes no parameters, so the bundle stays empty.
        Bundle args = new Bundle();

        VerificationsSetupFragment fragment = new VerificationsSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupLayout() {
        // An empty string leaves this screen's toolbar without a title.
        setToolbarTitle("");
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_account_verifications;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        // Select-content events for this screen use the ACCOUNT_PREFERENCES name.
        return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
    }

}
