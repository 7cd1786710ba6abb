/*
 * Holds account data parsed from JSON by Gson under the @SerializedName keys. Android components
 * pass it around through MeRto$$Parcelable, which reads and writes these public fields directly. A
 * nested UserRto carries the profile data, and the other fields cover email state, a photo
 * requirement flag and an advertising id.
 */
package com.teltetia.qeep.client.android.domain.rto.user;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MeRto {

    @SerializedName("user")
    public UserRto userRto;
    @SerializedName("email_confirmed")
    public boolean emailConfirmed;
    @SerializedName("profile_photo_required")
    public boolean profilePhotoRequired;
    @SerializedName("advertising_id")
    public String advertisingId;
    @SerializedName("email_address")
    public String emailAddress;
    @SerializedName("email_address_pending")
	public String emailAddressPending;
    public long uid;

    public UserRto getUserRto() {
        return userRto;
    }

    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }
    public String getEmailAddress() {
        return emailAddress;
    }

	public String getEmailAddressPending() {
		return emailAddressPending;
	}

    public boolean isProfilePhotoRequired() {
        return profilePhotoRequired;
    }
    public String getAdvertisingId() {
        return advertisingId;
    }
    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Long getUid() {
        return uid;
    }
    /**
     * Unboxes the argument, so passing null throws a NullPointerException.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Ignores uid and advertisingId. userRto, emailAddress and emailAddressPending are compared
     * null-safely.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!o.getClass().equals(getClass())) {
            return false;
        }
        MeRto meRto = (MeRto) o;
        if ((userRto == null ? meRto.userRto == null : userRto.equals(meRto.userRto)) && ((emailAddress == null ? meRto.emailAddress == null : emailAddress.equals(meRto.emailAddress))
				&& ((emailAddressPending == null && meRto.emailAddressPending == null) ||
				(emailAddressPending != null && emailAddressPending.equals(meRto.emailAddressPending)))
                && (emailConfirmed == meRto.emailConfirmed) && (profilePhotoRequired == meRto.profilePhotoRequired))) {

            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
