/*
 * Holds one profile field as JSON delivers it, with each field bound to its JSON key by Gson's
 * SerializedName. The fields are protected so the parcel wrapper and package helper in this
 * package can read and set them directly. Getters return the stored values, except getFieldType,
 * which turns the raw type string into a FieldType. equals and hashCode compare entries by value
 * across all six fields.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * One profile field, holding its values and display texts, read from JSON and parcelable.
 */
@Parcel
public class ProfileEntryV2Rto {

	/**
	 * Known values of fieldKey, kept as constants only; nothing in this class reads them.
	 */
	public static final String KNOWN_FIELD_KEY_STAR_SIGN = "star_sign";
	public static final String KNOWN_FIELD_KEY_HOME_TOWN = "home_town";
	public static final String KNOWN_FIELD_KEY_HEIGHT = "height";
	public static final String KNOWN_FIELD_KEY_LANGUAGES = "languages";
	public static final String KNOWN_FIELD_KEY_RELIGION = "religion";
	public static final String KNOWN_FIELD_KEY_PROFESSION = "profession";
	public static final String KNOWN_FIELD_KEY_EDUCATION = "education";
	public static final String KNOWN_FIELD_KEY_SMOKING = "smoking";
	public static final String KNOWN_FIELD_KEY_DRINKING = "drinking";
	public static final String KNOWN_FIELD_KEY_PETS = "pets";
	public static final String KNOWN_FIELD_KEY_FAMILY = "family";
	public static final String KNOWN_FIELD_KEY_EXERCISE = "exercise";
	public static final String KNOWN_FIELD_KEY_RELATIONSHIP = "relationship";
	public static final String KNOWN_FIELD_KEY_I_WANT = "i_want";

	@SerializedName("description")
	protected String description;

	@SerializedName("extra_title")
	protected String extraTitle;

	@SerializedName("field_key")
	protected String fieldKey;

	@SerializedName("field_text")
	protected String fieldText;

	/**
	 * Stays a raw string so any value from JSON is kept; getFieldType converts it on each call.
	 */
	@SerializedName("field_type")
	protected String fieldType;

	/**
	 * A null list and an empty list are distinct here: equals treats them differently, and the
	 * parcel code writes -1 or 0.
	 */
	@SerializedName("values")
	protected List<ProfileValueV2Rto> values;

	public String getFieldKey() {
		return fieldKey;
	}

	public String getFieldText() {
		return fieldText;
	}

	public String getExtraTitle() {
		return extraTitle;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the stored list itself, so changes made by callers show up in this entry.
	 */
	public List<ProfileValueV2Rto> getValues() {
		return values;
	}

	/**
	 * Only the exact strings "NUMBER" and "MULTIPLE" are matched, with case; any other value gives
	 * SINGLE.
	 */
	public FieldType getFieldType() {
		if (fieldType.equals("NUMBER")) {
			return FieldType.NUMBER;
		} else if (fieldType.equals("MULTIPLE")) {
			return FieldType.MULTIPLE;
		} else {
			return ProfileEntryV2Rto.FieldType.SINGLE;
		}
	}

	@Override
	public boolean equals(final Object obj) {
		boolean equals;

		if (this == obj) {
			equals = true;
		} else if (obj == null) {
			equals = false;
		} else if (!(obj instanceof ProfileEntryV2Rto)) {
			equals = false;
		} else {
			final ProfileEntryV2Rto other = (ProfileEntryV2Rto) obj;
			// With both values lists null, all five string fields must be non-null and equal.
			if (fieldKey != null && fieldKey.equals(other.fieldKey) && fieldText != null && fieldText.equals(other.fieldText) && fieldType != null && fieldType.equals(other.fieldType)
					&& description != null && description.equals(other.description) && extraTitle != null && extraTitle.equals(other.extraTitle) && values == null
					&& other.values == null) {
				equals = true;
			} else if (values != null && values.equals(other.values) && Objects.equals(fieldKey, other.fieldKey) && Objects.equals(fieldText, other.fieldText)
					&& Objects.equals(fieldType, other.fieldType) && Objects.equals(description, other.description) && Objects.equals(extraTitle, other.extraTitle)) {
				// Reached when this list is non-null and equal to the other's, and the strings
				// compare null-safely. Example: both lists empty and all strings null gives true.
				equals = true;
			} else {
				// For example, when one list is null and the other is empty, neither branch
				// matches.
				equals = false;
			}
		}

		return equals;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;

		// Combines all six fields with the usual 31-multiplier, and null counts as 0.
		result = prime * result + (values == null ? 0 : values.hashCode());
		result = prime * result + (fieldKey == null ? 0 : fieldKey.hashCode());
		result = prime * result + (fieldText == null ? 0 : fieldText.hashCode());
		result = prime * result + (fieldType == null ? 0 : fieldType.hashCode());
		result = prime * result + (extraTitle == null ? 0 : extraTitle.hashCode());
		result = prime * result + (description == null ? 0 : description.hashCode());

		// Entries that equals accepts have all six fields equal, so they get the same hash.
		return result;
	}


	/**
	 * SINGLE is also what getFieldType returns for any type string it does not match.
	 */
	public enum FieldType {
		SINGLE,
		MULTIPLE,
		NUMBER;
	}
}
