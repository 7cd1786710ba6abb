/*
 * Gives code in the same package static read and write access to each field of a
 * ProfileEntryV2Rto, one method per field and direction. The first six methods return a field's
 * current value and the last six assign a new value in place. Every method dereferences the passed
 * object directly, so a null object throws NullPointerException, and no setter checks its value.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

public class ProfileEntryV2Rto$$PackageHelper {
    /**
     * Returns the list reference itself, not a copy, so changes made through it are seen by the
     * entry and by any later parceling.
     */
    public static java.util.List<com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto> accessProfileEntryV2Rto$FG$values(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object)  {
        return object.values;
    }

    public static java.lang.String accessProfileEntryV2Rto$FG$fieldKey(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object)  {
        return object.fieldKey;
    }

    public static java.lang.String accessProfileEntryV2Rto$FG$extraTitle(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object)  {
        return object.extraTitle;
    }

    public static java.lang.String accessProfileEntryV2Rto$FG$fieldType(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object)  {
        return object.fieldType;
    }

    public static java.lang.String accessProfileEntryV2Rto$FG$description(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object)  {
        return object.description;
    }

    public static java.lang.String accessProfileEntryV2Rto$FG$fieldText(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object)  {
        return object.fieldText;
    }

    /**
     * Stores the given list reference as is; null is accepted and is later parceled as a size of
     * -1 and read back as null.
     */
    public static void accessProfileEntryV2Rto$FS$values(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object, java.util.List values)  {
        object.values = values;
    }

    public static void accessProfileEntryV2Rto$FS$fieldKey(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object, java.lang.String value)  {
        object.fieldKey = value;
    }

    public static void accessProfileEntryV2Rto$FS$extraTitle(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object, java.lang.String value)  {
        object.extraTitle = value;
    }

    public static void accessProfileEntryV2Rto$FS$fieldType(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object, java.lang.String value)  {
        object.fieldType = value;
    }

    public static void accessProfileEntryV2Rto$FS$description(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object, java.lang.String value)  {
        object.description = value;
    }

    public static void accessProfileEntryV2Rto$FS$fieldText(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto object, java.lang.String value)  {
        object.fieldText = value;
    }
}
