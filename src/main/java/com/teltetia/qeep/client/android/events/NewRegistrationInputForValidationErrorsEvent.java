/*
 * Pairs a list of SignUpUserInputType values with registration data. Both are stored by reference,
 * so the list is not copied and changes by the sender remain visible.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.fragments.base.SignUpUserInputType;

import java.util.List;

public class NewRegistrationInputForValidationErrorsEvent {
    private final List<SignUpUserInputType> inputTypes;
    private final UserRegistrationRto dataOrVoid;

    /**
     * No null check is made on either argument, so both getters can return null.
     */
    public NewRegistrationInputForValidationErrorsEvent(final List<SignUpUserInputType> inputTypes, final UserRegistrationRto dataOrVoid) {
        this.inputTypes = inputTypes;
        this.dataOrVoid = dataOrVoid;
    }

    public List<SignUpUserInputType> getInputTypes() {
        return inputTypes;
    }

    public UserRegistrationRto getDataOrVoid() {
        return dataOrVoid;
    }
}
