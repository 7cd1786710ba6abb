/*
 * Wraps registration data from a social sign-in and derives the provider and the grant type from
 * its provider string.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;

public class DoSocialLoginEvent {
    private final UserRegistrationRto userData;

    public DoSocialLoginEvent(final UserRegistrationRto userData) {
        this.userData = userData;
    }

    public UserRegistrationRto.Provider getProvider() {
        // Enum valueOf needs an exact constant name: an unmatched string throws
        // IllegalArgumentException and a null one throws NullPointerException.
        return UserRegistrationRto.Provider.valueOf(this.userData.getProvider());
    }

    public String getGrandType() {
        // Only Facebook maps to facebook_access_token; every other provider, Qeep included, falls
        // through to google_access_token.
        switch (getProvider()) {
            case Facebook:
                return "facebook_access_token";
            default:
                return "google_access_token";
        }
    }

    public UserRegistrationRto getUserData() {
        return userData;
    }
}
