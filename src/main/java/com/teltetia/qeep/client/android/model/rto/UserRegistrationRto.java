/*
 * Holds the values a user enters, or a social login supplies, for registration; it is serialized
 * to JSON through Gson names and passed between Android components through Parceler. Three
 * constructors fill it: the no-argument one sets the default provider with empty fields, and the
 * other two copy name, email, photo URL, token and, where available, birthdate and gender from
 * social user data. Most string setters pass values through Strings.trimIfNeed and return this for
 * chaining, while setValueByKey routes form input by field key. The has-methods and
 * isRegistrationValidAndComplied report which required values are present, and apiGrandType picks
 * the grant string from the provider.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.text.TextUtils;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.model.register.FacebookUserData;
import com.teltetia.qeep.client.android.model.register.GoogleUserData;
import com.teltetia.qeep.client.android.utils.StringAndDateConverter;
import com.teltetia.qeep.client.android.utils.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class UserRegistrationRto implements Rto, Serializable {

	public static final int NUMBER_OF_VALID_FIELDS = 9;

	public enum Provider {
		Facebook,
		Google,
		Qeep
	}

	public interface IRegistrationFields {
		String NO_FIELD_VALIDATION = "";

		@interface RegistrationValidationKey { }

		String FIELD_PASSWORD = "password";
		String FIELD_EMAIL = "email";
		String FIELD_CONFIRM_MAIL = "email";
		String FIELD_NAME = "name";
		String FIELD_BIRTHDAY = "birthdate";
		String FIELD_GENDER = "gender";
		String FIELD_VERIFICATION_CODE = "verification_code";

		String FIELD_AGB = "agb";

		@interface RegistrationKey { }
	}

	@SerializedName("social_image_url")
	String socialProfileImageUrl;
	@SerializedName("name")
	String displayName;
	String email;
	@SerializedName("social_token")
	String socialAccessToken;
	String birthdate;
	Gender gender;
	Provider provider;
	String password;
	@SerializedName("verification_code")
    String verificationCode;
	/**
	 * Boxed so it can be null, meaning not yet answered; the parcel form keeps null apart from
	 * false.
	 */
	Boolean agb;

	/**
	 * Sets the default provider; agb, verificationCode and socialProfileImageUrl are left null.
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

	public boolean isProvider(UserRegistrationRto.Provider provider) {
		// The argument must be non-null because equals is called on it; a null stored provider
		// simply gives false.
		return provider.equals(this.provider);
	}

	public String getDisplayBirthdate() {
		// getBirthDate parses the stored string with the pattern yyyy-MM-dd before it is converted
		// for display.
		return StringAndDateConverter.convertToDisplayDate(getBirthDate());
	}

	public UserRegistrationRto(FacebookUserData userData) {
		provider = Provider.Facebook;
		setPassword(null);
		setDisplayName(userData.getFirstName());
		setSocialProfileImageUrl(userData.getProfilePictureUrl());
		setEmail(userData.getEmail());
		// The social birthday is parsed with MM/dd/yyyy and converted by convertToDefault;
		// getBirthDate later reads the stored string with yyyy-MM-dd.
		String defaultDate = StringAndDateConverter.convertToDefault(userData.getBirthday(), "MM/dd/yyyy");
		setBirthdate(defaultDate);
		setGender(userData.getGender());

		setSocialAccessToken(userData.getAccessToken());
	}

	public UserRegistrationRto(GoogleUserData userData) {
		provider = Provider.Google;
		setPassword(null);
		setBirthdate(null);
		// No birthdate or gender is read from this user data, so gender is set to UNKNOWN, which
		// hasGender and isRegistrationValidAndComplied both count as missing.
		setGender(Gender.UNKNOWN);
		setDisplayName(userData.getFirstName());
		setEmail(userData.getEmail());

		setSocialAccessToken(userData.getAccessToken());
		setSocialProfileImageUrl(userData.getPhotoUrl());
	}

	public void setValueByKey(@IRegistrationFields.RegistrationKey String key, String value) {
		// Only the name, password, email, birthdate and gender keys are handled; other keys such
		// as agb or verification_code fall through and change nothing. FIELD_CONFIRM_MAIL shares
		// the value "email", so it sets email as well.
		switch (key) {
			case IRegistrationFields.FIELD_NAME:
				setDisplayName(value);
				break;
			case IRegistrationFields.FIELD_PASSWORD:
				setPassword(value);
				break;
			case IRegistrationFields.FIELD_EMAIL:
				setEmail(value);
				break;
			case IRegistrationFields.FIELD_BIRTHDAY:
				setBirthdate(value);
				break;
			case IRegistrationFields.FIELD_GENDER:
				setGender(value);
				break;
		}
	}

	public UserRegistrationRto setDisplayName(String displayName) {
		this.displayName = Strings.trimIfNeed(displayName);
		return this;
	}

	public String getDisplayName() {
		return displayName;
	}

	public UserRegistrationRto setPassword(String password) {
		this.password = Strings.trimIfNeed(password);
		return this;
	}

	public String getPassword() {
		return password;
	}

	public String getEmail() {
		return email;
	}

	public UserRegistrationRto setEmail(String email) {
		this.email = Strings.trimIfNeed(email);
		return this;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public DateTime getBirthDate() {
		return StringAndDateConverter.convertToDate(birthdate, "yyyy-MM-dd");
	}

	public UserRegistrationRto setBirthdate(String birthdate) {
		this.birthdate = Strings.trimIfNeed(birthdate);
		return this;
	}

	public Gender getGender() {
		// Never returns null: a null field reads as Gender.UNKNOWN.
		return gender == null ? Gender.UNKNOWN : gender;
	}

	public UserRegistrationRto setGender(String textGender) {
		// The text is mapped by Gender.valueByName and the result is stored as it comes back.
		Gender gender = Gender.valueByName(textGender);
		setGender(gender);
		return this;
	}

	public UserRegistrationRto setGender(Gender gender) {
		this.gender = gender;
		return this;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

	public String getSocialAccessToken() {
		return socialAccessToken;
	}

	public UserRegistrationRto setSocialAccessToken(String socialAccessToken) {
		this.socialAccessToken = Strings.trimIfNeed(socialAccessToken);
		return this;
	}

	public String getSocialProfileImageUrl() {
		return socialProfileImageUrl;
	}

	public UserRegistrationRto setSocialProfileImageUrl(String socialProfileImageUrl) {
		this.socialProfileImageUrl = Strings.trimIfNeed(socialProfileImageUrl);
		return this;
	}

	public boolean hasDisplayName() {
		return !TextUtils.isEmpty(displayName);
	}

	public boolean hasEmail() {
		return !TextUtils.isEmpty(email);
	}

	public boolean hasBirthdate() {
		return !TextUtils.isEmpty(birthdate);
	}

	public boolean hasPassword() {
		return !TextUtils.isEmpty(password);
	}

	public boolean hasGender() {
		// Both null and UNKNOWN count as no gender.
		return gender != null && gender != Gender.UNKNOWN;
	}

	public boolean isAgbAccepted() {
		// A null agb counts as not accepted.
		return Boolean.TRUE.equals(agb);
	}

	public void setAgbAccepted(boolean agb) {
		this.agb = agb;
	}

	public boolean isRegistrationValidAndComplied() {
		// Requires a real gender and a non-empty name, email and birthdate as judged by
		// Strings.isNullOrEmpty. Password and agb are not checked, so those five values with no
		// password still give true.
		return (gender != null)
				&& (gender != Gender.UNKNOWN)
				&& (!Strings.isNullOrEmpty(displayName))
				&& (!Strings.isNullOrEmpty(email))
				&& (!Strings.isNullOrEmpty(birthdate));
	}

	public String getProvider() {
		// Throws NullPointerException when provider has been set to null, for instance through
		// setProvider(null).
		return provider.name();
	}

	public String apiGrandType() {
		// A null provider makes the switch throw NullPointerException; the default provider, and
		// any constant added later, map to "password".
		switch (provider) {
			case Facebook:
				return "facebook_access_token";
			case Google:
				return "google_access_token";
			case Qeep:
			default:
				return "password";
		}
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	@Override
	public String toString() {
		// Returns a constant, so no field values, password and token included, appear in its
		// output.
		return "RegistrationRto";
	}
}
