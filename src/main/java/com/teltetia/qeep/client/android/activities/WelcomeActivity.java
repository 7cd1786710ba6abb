/*
 * Concrete welcome screen that takes all its behavior from BaseWelcomeActivity; it only
 * re-declares the three bus handlers with @Subscribe, because Otto registers only annotated
 * methods declared on the listener's own class.
 */
package com.teltetia.qeep.client.android.activities;

import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.FirebaseNewTokenEvent;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.squareup.otto.Subscribe;

public class WelcomeActivity extends BaseWelcomeActivity {

    @Override
    @Subscribe
    public void showDetailFragment(SetContentEvent event) {
        super.showDetailFragment(event);
    }

    @Override
    @Subscribe
    public void apiCallFailureEvent(final ApiCallFailureEvent event) {
        super.apiCallFailureEvent(event);
    }

    @Override
    @Subscribe
    public void onFireBaseTokenChanged(final FirebaseNewTokenEvent event) {
        super.onFireBaseTokenChanged(event);
    }

}
