/*
 * Immutable wrapper around one UserRegistrationRto, kept by reference, so later changes to that
 * object stay visible through getRegistrationData.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;

public class UserRegistrationInputCompletedEvent {
    private final UserRegistrationRto registrationData;

    public UserRegistrationInputCompletedEvent(final UserRegistrationRto registrationData) {
        this.registrationData = registrationData;
    }

    public UserRegistrationRto getRegistrationData() {
        return registrationData;
    }
}
