/*
 * Fetches the user's registration data through the API and turns it into an ordered list of
 * labelled display options. Alongside the list it keeps a map of which fields the server marked
 * final, read from response headers, and a map of translated labels. setupOptionsWithRto rebuilds
 * the list in place whenever the data, the labels or the email-confirmation flag change; the last
 * two trigger a rebuild only once data already holds a value. Labels are looked up in the latest
 * map given to setTranslatedLabels, so options built before that call carry null labels.
 */
package com.teltetia.qeep.client.android.model.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.SimpleOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserRegistrationRepository extends BaseApiRepository<UserRegistrationRto> {

	/**
	 * These are keys into the translated-label map, not display text; genderToDisplayString looks
	 * them up.
	 */
	public static String FIELD_GENDER_FEMALE = "user-registration-repository-field-gender-female";
	public static String FIELD_GENDER_MALE = "user-registration-repository-field-gender-male";

	/**
	 * Label key for the extra info row shown under an unconfirmed email address.
	 */
	public static String VERIFY_EMAIL_MESSAGE = "user-registration-repository-verify-email-message";

	/**
	 * A field counts as final when the response headers contain this prefix followed by the field
	 * name, e.g. "qeep-profile-field-final-email" marks email as final.
	 */
	private final String FINAL_HEADER_PATTERN = "qeep-profile-field-final-";

	/**
	 * Key of the verification info row, so that row does not share a key with any editable field.
	 */
	private final static String NO_KEY = "no-key";

	/**
	 * One list instance is kept for the repository's life; it is cleared, refilled and set again
	 * rather than replaced.
	 */
	private final MutableLiveData<List<OptionLike>> mOptions = new MutableLiveData<>(new ArrayList<>());

	private final MutableLiveData<Map<String, Boolean>> mFinalFields = new MutableLiveData<>(new HashMap<>());
	private final MutableLiveData<Map<String, String>> mTranslatedLabels = new MutableLiveData<>(new HashMap<>());

	/**
	 * Stays null until setEmailConfirmed is first called; null is treated like a confirmed
	 * address.
	 */
	private Boolean isEmailConfirmed;

	public UserRegistrationRepository() {
		super();
		loadData();
	}

	@Override
	protected Call<UserRegistrationRto> getApiCall() {
		return QeepApi.getApi().getRegistrationData();
	}

	@Override
	protected void onSuccess(UserRegistrationRto data, Map<String, String> headerMap) {
		super.onSuccess(data, headerMap);
		// Without headers the final-field flags keep their previous values.
		if (headerMap != null) {
			updateFinalFields(headerMap);
		}
		setupOptionsWithRto(data);
	}

	/**
	 * Only whether the header key is present matters, not its value, and the lookup is
	 * case-sensitive. The existing map is changed in place and set again so observers are
	 * notified; as with every setValue here, this must run on the main thread.
	 */
	public void updateFinalFields(final Map<String, String> headerMap) {
		Map<String, Boolean> fields = mFinalFields.getValue();
		if (fields != null) {
			fields.put("name",
				   headerMap.containsKey(FINAL_HEADER_PATTERN + "name".toLowerCase()));
			fields.put("birthdate",
				   headerMap.containsKey(FINAL_HEADER_PATTERN +
					   					"birthdate".toLowerCase()));
			fields.put("gender",
				   headerMap.containsKey(FINAL_HEADER_PATTERN +
					   					"gender".toLowerCase()));
			fields.put("email",
				   headerMap.containsKey(FINAL_HEADER_PATTERN +
					   					"email".toLowerCase()));
			mFinalFields.setValue(fields);
		}
	}

	/**
	 * A null rto leaves the current options untouched. Otherwise rows are rebuilt in a fixed
	 * order: name, birthdate, gender, password, email, plus an info row when the email is
	 * unconfirmed.
	 */
	private void setupOptionsWithRto(final UserRegistrationRto userRegistrationRto) {
		if (userRegistrationRto != null) {
			List<OptionLike> options = mOptions.getValue();
			if (options != null) {
				if (!options.isEmpty()) {
					options.clear();
				}
				options.add(new SimpleOption("name",
							     getTranslatedLabelFor("name"),
							     userRegistrationRto.getDisplayName()));
				options.add(new SimpleOption("birthdate",
							     getTranslatedLabelFor("birthdate"),
							     userRegistrationRto.getDisplayBirthdate()));
				options.add(new SimpleOption("gender",
							     getTranslatedLabelFor("gender"),
							     genderToDisplayString(userRegistrationRto.getGender())));
				// The password row carries no value, only a label.
				options.add(new SimpleOption("password",
							     getTranslatedLabelFor("password"),
							     null));

				// Only an explicit false adds the unconfirmed email row and the INFO row that
				// follows it; null or true gives the plain email row.
				if (isEmailConfirmed != null && !isEmailConfirmed) {
					options.add(new SimpleOption("email", getTranslatedLabelFor(
						"email"),
								     userRegistrationRto.getEmail(), null, true));
					options.add(new SimpleOption(NO_KEY, getTranslatedLabelFor(VERIFY_EMAIL_MESSAGE),
											   userRegistrationRto.getEmail(),
							                             OptionLike.CheckedMarkType.INFO, true));
				}
				else {
					options.add(new SimpleOption("email", getTranslatedLabelFor(
						"email"),
								     userRegistrationRto.getEmail()));
				}
				mOptions.setValue(options);
			}
		}
	}

	/**
	 * Returns null when no label map is set or the key is missing.
	 */
	private String getTranslatedLabelFor(final String key) {
		String value = null;
		Map<String, String> translatedLabels = mTranslatedLabels.getValue();
		if (translatedLabels != null) {
			value = translatedLabels.get(key);
		}
		return value;
	}

	/**
	 * Any value other than FEMALE, including null, gets the male label.
	 */
	private String genderToDisplayString(final Gender gender) {
		String displayGender;
		if (Gender.FEMALE.equals(gender)) {
			displayGender = getTranslatedLabelFor(FIELD_GENDER_FEMALE);
		}
		else {
			displayGender = getTranslatedLabelFor(FIELD_GENDER_MALE);
		}
		return displayGender;
	}

	public LiveData<Map<String, String>> getTranslatedLabels() {
		return mTranslatedLabels;
	}

	/**
	 * Returned as mutable, so callers can also replace the options list.
	 */
	public MutableLiveData<List<OptionLike>> getOptions() {
		return mOptions;
	}

	public LiveData<Map<String, Boolean>> getFinalFields() {
		return mFinalFields;
	}

	public void setUserRegistration(final UserRegistrationRto userRegistration) {
		// data comes from the base class and is written only when it is a MutableLiveData; the
		// options are rebuilt either way.
		if (data instanceof MutableLiveData) {
			((MutableLiveData) data).setValue(userRegistration);
		}
		setupOptionsWithRto(userRegistration);
	}

	public void setEmailConfirmed(final boolean emailConfirmed) {
		// Repeating the same value is ignored. The first call always stores the value, but a
		// rebuild happens only once data holds a user.
		if (isEmailConfirmed == null || isEmailConfirmed != emailConfirmed) {
			isEmailConfirmed = emailConfirmed;
			final UserRegistrationRto user = data.getValue();
			if (user != null) {
				setupOptionsWithRto(user);
			}
		}
	}

	public void setTranslatedLabels(final Map<String, String> translatedLabels) {
		mTranslatedLabels.setValue(translatedLabels);

		UserRegistrationRto user = data.getValue();
		if (user != null) {
			setupOptionsWithRto(user);
		}
	}

}
