/*
 * Maps text to one of three genders, falling back to UNKNOWN.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.utils.Strings;

public enum Gender {

	UNKNOWN,

	MALE,

	FEMALE;

	/**
	 * Matches names ignoring case, so "female" gives FEMALE; any other non-empty text gives
	 * UNKNOWN.
	 */
	public static Gender valueByName(final String name) {
		Gender gender;

		if (Strings.isNullOrEmpty(name)) {
			gender = UNKNOWN;
		} else if (name.equalsIgnoreCase(MALE.name())) {
			gender = MALE;
		} else if (name.equalsIgnoreCase(FEMALE.name())) {
			gender = FEMALE;
		} else {
			gender = UNKNOWN;
		}

		return gender;
	}

}
