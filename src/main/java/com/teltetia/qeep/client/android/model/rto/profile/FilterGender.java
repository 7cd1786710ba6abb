/*
 * Maps the three choices of a gender filter to the integer codes 1, 2 and 3, or to a single
 * Gender, where BOTH yields null.
 */
package com.teltetia.qeep.client.android.model.rto.profile;

public enum FilterGender {
	MALE, FEMALE, BOTH;


    public int intValue() {
        switch(this) {
            case MALE:
                return 1;
            case FEMALE:
                return 2;
            case BOTH:
                return 3;
            default:
                throw new RuntimeException("unknown gender filter" + this.name());
        }
    }

    /**
     * Callers must handle a null result for BOTH, which stands for no restriction on gender.
     */
    public Gender toGender() {
        switch(this) {
            case MALE:
                return Gender.MALE;
            case FEMALE:
                return Gender.FEMALE;
            case BOTH:
                return null;
            default:
                throw new RuntimeException("unknown gender: " + this);
        }
    }
}
