/*
 * Carries the fields of one sign-up request: provider, name, email, password, birthdate, gender,
 * social token and image url, verification code and terms flag. It is built empty for a local
 * account, or from FacebookUserData or GoogleUserData, and then filled field by field, including
 * through setValueByKey for form keys. Most string setters trim their input through StringUtils
 * and return this, so calls can be chained. Gson uses the SerializedName keys, Parceler copies it
 * across parcels, and apiGrandType picks the grant type string from the provider.
 */
package com.teltetia.qeep.client.android.domain.rto.register;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.util.StringAndDateConvertUtils;
import com.teltetia.qeep.client.android.domain.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class UserRegistrationRto implements Rto, Serializable {


    public static final int NUMBER_OF_VALID_FIELDS = 9;

    Provider provider;

    @SerializedName("name")
    String displayName;

    String email;

    String password;

    String birthdate;

    Gender gender;

    @SerializedName("social_image_url")
    String socialProfileImageUrl;

    @SerializedName("social_token")
    String socialAccessToken;

    @SerializedName("verification_code")
    String verificationCode;

    Boolean agb;

    /**
     * A local account starts with provider Qeep and no values; agb, verification code and image
     * url stay null.
     */
    public UserRegistrationRto() {
        provider = Provider.Qeep;
        setPassword(null);
        setDisplayName(null);
        setEmail(null);
        setBirthdate(null);
        setGender((Gender) null);
        setSocialAccessToken(null);
    }


    /**
     * The display name comes from the first name, not the full name, and the birthday is converted
     * from FACEBOOK_DATE_FORMAT to the default format. Password stays null and the access token is
     * kept as the social token.
     */
    public UserRegistrationRto(FacebookUserData facebookUserData) {
        this.provider = Provider.Facebook;
        setPassword(null);
        setDisplayName(facebookUserData.getFirstName());
        setSocialProfileImageUrl(facebookUserData.getProfilePictureUrl());
        setEmail(facebookUserData.getEmail());
        setBirthdate(StringAndDateConvertUtils.convertToDefault(facebookUserData.getBirthday(), FacebookUserData.FACEBOOK_DATE_FORMAT));
        setGender(facebookUserData.getGender());
        setSocialAccessToken(facebookUserData.getAccessToken());
    }

    /**
     * No birthdate or gender is taken from GoogleUserData, so birthdate is null and gender is set
     * to UNKNOWN explicitly.
     */
    public UserRegistrationRto(GoogleUserData googleUserData) {
        this.provider = Provider.Google;
        setPassword(null);
        setBirthdate(null);
        setGender(Gender.UNKNOWN);
        setDisplayName(googleUserData.getFirstName());
        setEmail(googleUserData.getEmail());
        setSocialAccessToken(googleUserData.getAccessToken());
        setSocialProfileImageUrl(googleUserData.getPhotoUrl());
    }

    /**
     * Calls equals on the argument, so a null argument throws NullPointerException rather than
     * returning false.
     */
    public boolean isProvider(Provider provider) {
        return provider.equals(this.provider);
    }

    /**
     * Keys without a case here, such as FIELD_VERIFICATION_CODE or FIELD_AGB, are ignored
     * silently.
     */
    public void setValueByKey(@IRegistrationFields.RegistrationValidationKey String key, String value) {
        switch (key) {
            case IRegistrationFields.FIELD_PASSWORD:
                setPassword(value);
                break;
            case IRegistrationFields.FIELD_EMAIL:
                setEmail(value);
                break;
            case IRegistrationFields.FIELD_NAME:
                setDisplayName(value);
                break;
            case IRegistrationFields.FIELD_BIRTHDAY:
                setBirthdate(value);
                break;
            case IRegistrationFields.FIELD_GENDER:
                setGender(value);
                break;
            default:
        }
    }

    public UserRegistrationRto setDisplayName(String displayName) {
        this.displayName = StringUtils.getTrimmedValue(displayName);
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public UserRegistrationRto setPassword(String password) {
        this.password = StringUtils.getTrimmedValue(password);
        return this;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public UserRegistrationRto setEmail(String email) {
        this.email = StringUtils.getTrimmedValue(email);
        return this;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getDisplayBirthdate() {
        return StringAndDateConvertUtils.convertToDisplayDate(birthdate);
    }

    public UserRegistrationRto setBirthdate(String birthdate) {
        this.birthdate = StringUtils.getTrimmedValue(birthdate);
        return this;
    }

    /**
     * Reports UNKNOWN for a null field, but the field itself stays null, so the parcel still
     * carries null.
     */
    public Gender getGender() {
        return gender != null ? gender : Gender.UNKNOWN;
    }

    public UserRegistrationRto setGender(String gender) {
        setGender(Gender.valueByName(gender));
        return this;
    }

    public UserRegistrationRto setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Unlike the other string setters, this one stores the value untrimmed and returns nothing.
     */
    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getSocialAccessToken() {
        return socialAccessToken;
    }

    public UserRegistrationRto setSocialAccessToken(String socialAccessToken) {
        this.socialAccessToken = StringUtils.getTrimmedValue(socialAccessToken);
        return this;
    }

    public String getSocialProfileImageUrl() {
        return socialProfileImageUrl;
    }

    public UserRegistrationRto setSocialProfileImageUrl(String socialProfileImageUrl) {
        this.socialProfileImageUrl = StringUtils.getTrimmedValue(socialProfileImageUrl);
        return this;
    }

    public void setAgbAccepted(boolean checked) {
        this.agb = checked;
    }

    /**
     * Throws NullPointerException if setProvider was called with null.
     */
    public String getProvider() {
        return provider.name();
    }

    /**
     * For example, a request built from GoogleUserData gives "google_access_token", and one built
     * by the no-argument constructor gives "password". A null provider throws in the switch.
     */
    public String apiGrandType() {
        switch (provider) {
            case Facebook:
                return "facebook_access_token";
            case Google:
                return "google_access_token";
            default:
                return "password";
        }
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Returns a fixed label, so logging through toString shows no field values.
     */
    @Override
    public String toString() {
        return "RegistrationRto";
    }

    /**
     * Form field keys matched by setValueByKey. FIELD_CONFIRM_MAIL has the same value as
     * FIELD_EMAIL, so it lands on the same case and sets the email.
     */
    public interface IRegistrationFields {
        @interface RegistrationValidationKey {

        }

        @interface RegistrationKey {

        }

        String FIELD_NAME = "name";
        String FIELD_EMAIL = "email";
        String FIELD_CONFIRM_MAIL = "email";
        String FIELD_PASSWORD = "password";
        String FIELD_GENDER = "gender";
        String FIELD_BIRTHDAY = "birthdate";
        String FIELD_VERIFICATION_CODE = "verification_code";
        String FIELD_AGB = "agb";
        String NO_FIELD_VALIDATION = "";
    }

    /**
     * Constant names are what getProvider returns and what the parcel stores, so they act as wire
     * values.
     */
    public enum Provider {
        Facebook, Google, Qeep;
    }
}
