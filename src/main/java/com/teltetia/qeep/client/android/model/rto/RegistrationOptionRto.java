/*
 * Describes one registration method sent by the server: its provider, whether a verification code
 * is needed and whether it is the primary option. The fields have getters but no setters.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationOptionRto implements Rto {

    // attributes
    @SerializedName("type")
    RegistrationProvider provider;
    @SerializedName("verification_code_required")
    boolean verificationCodeRequired;
    @SerializedName("primary")
    boolean primary;

    public boolean isPrimary() {
        return primary;
    }

    public RegistrationProvider getProvider() {
        return provider;
    }

    public boolean isVerificationCodeRequired() {
        return verificationCodeRequired;
    }

}
