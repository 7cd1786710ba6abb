/*
 * Holds one profile field from JSON, with its key, field text, lock flag, value keys and value
 * text, and compares fields with its own equals.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileFieldRto {

	@SerializedName("field_key")
	public String fieldKey;

	@SerializedName("field_text")
	public String fieldText;

	public boolean locked;

	@SerializedName("value_key")
	public List<String> valueKey;

	@SerializedName("value_text")
	public String valueText;


	/**
	 * Equal only if fieldKey, fieldText, valueText and locked all match, and valueKey is ignored;
	 * a null fieldText or valueText makes two distinct objects unequal even when both are null.
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean equals;
		if (obj == null) {
			equals = false;
		} else if (!(obj instanceof ProfileFieldRto)) {
			equals = false;
		} else if (obj == this) {
			equals = true;
		} else {
			final ProfileFieldRto other = (ProfileFieldRto) obj;

			equals = fieldKey.equals(other.fieldKey) && fieldText != null && fieldText.equals(other.fieldText) && valueText != null && valueText.equals(other.valueText)
					&& locked == other.locked;
		}

		return equals;
	}

}
