/*
 * Pairs registration data with a SignUpUserInputType. The input type is stored in the field type
 * but read back through getFragmentType.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.fragments.base.SignUpUserInputType;

public class SignUpFragmentEvent {
    private final UserRegistrationRto userRegistrationRto;
    private final SignUpUserInputType type;

    /**
     * Neither argument is checked for null, and the registration object is kept by reference, so
     * edits made after posting stay visible to readers.
     */
    public SignUpFragmentEvent(UserRegistrationRto userRegistrationRto, SignUpUserInputType type) {
        this.userRegistrationRto = userRegistrationRto;
        this.type = type;
    }

    public UserRegistrationRto getUserRegistrationRto() {
        return userRegistrationRto;
    }

    public SignUpUserInputType getFragmentType() {
        return type;
    }
}
