/*
 * Carries a name-or-email and a password for a login whose provider is always Qeep and whose grant
 * type is always the string password.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;

public class DoCredentialLoginEvent {
    private final String nameOrEmail;
    private final String password;

    public DoCredentialLoginEvent(final String nameOrEmail, final String password) {
        this.nameOrEmail = nameOrEmail;
        this.password = password;
    }

    public UserRegistrationRto.Provider getProvider() {
        return UserRegistrationRto.Provider.Qeep;
    }

    public String getNameOrEmail() {
        return nameOrEmail;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Fixed value; DoSocialLoginEvent returns a token grant type from its method of the same name
     * instead.
     */
    public String getGrandType() {
        return "password";
    }
}
