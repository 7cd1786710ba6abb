/*
 * Converts between Gender values and the integer codes SEX_MALE = 1 and SEX_FEMALE = 2, and gives
 * the opposite gender.
 */
package com.teltetia.qeep.client.android.model.rto.profile;

public enum Gender {
    MALE,FEMALE;

	public static final int SEX_MALE = 1;
	public static final int SEX_FEMALE = 2;

    /**
     * Only 1 gives MALE; every other value, such as 0 or 3, falls through to FEMALE.
     */
    public static Gender parse(int sex) {
        if (sex == SEX_MALE)
            return MALE;
        else
            return FEMALE;
    }

	public boolean isMale() {
        return this.equals(MALE);
	}

	public int intValue() {
		return this.equals(MALE) ? SEX_MALE : SEX_FEMALE;
	}

    /**
     * A null argument is not MALE, so it returns MALE.
     */
    public static Gender getOpposite(Gender gender) {
        return gender == MALE ? FEMALE : MALE;
    }
}
