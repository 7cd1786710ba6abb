/*
 * Serializes an AdvancedFilterRto into an Android Parcel and rebuilds it, for the Parceler library
 * through the Parcelable and ParcelWrapper interfaces. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and delegate to the static write and read, which nested
 * wrappers such as ProfileValueV2Rto$$Parcelable share through that collection. Inherited
 * ProfileEntryV2Rto fields are reached through ProfileEntryV2Rto$$PackageHelper getters and
 * setters. read must consume values in exactly the order write emits them.
 */
package com.teltetia.qeep.client.android.model.rto.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$PackageHelper;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdvancedFilterRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.settings.AdvancedFilterRto>
{

    /**
     * The wrapped instance, either handed in for writing or produced by read; getParcel returns
     * it.
     */
    private AdvancedFilterRto advancedFilterRto$$0;

    public AdvancedFilterRto$$Parcelable(AdvancedFilterRto advancedFilterRto$$2) {
        advancedFilterRto$$0 = advancedFilterRto$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(advancedFilterRto$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Emits an identity int first, so an object already written in this pass costs one int and
     * reappears as the same instance when read.
     */
    public static void write(AdvancedFilterRto advancedFilterRto$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(advancedFilterRto$$1);
        if (identity$$0 != -1) {
            parcel$$1 . writeInt(identity$$0);
        } else {
            // First sight: registers the object and writes its new key before its fields, so read
            // can store the instance under that key.
            parcel$$1 . writeInt(identityCollection$$0 .put(advancedFilterRto$$1));
                // Booleans go out as 1 or 0 in the order fieldCompleted, expanded,
                // fieldRestricted, enabled; read restores them in the same order.
                parcel$$1 . writeInt(advancedFilterRto$$1 .fieldCompleted  ? 1 : 0);
                parcel$$1 . writeInt(advancedFilterRto$$1 .expanded  ? 1 : 0);
                parcel$$1 . writeInt(advancedFilterRto$$1 .fieldRestricted  ? 1 : 0);
                parcel$$1 . writeInt(advancedFilterRto$$1 .enabled  ? 1 : 0);
                parcel$$1 . writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$fieldKey((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1) );
                // A null values list is written as a count of -1, which read turns back into null;
                // an empty list writes 0 and reads back as an empty list.
                if (ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$values((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1)  == null) {
                    parcel$$1 . writeInt(-1);
                } else {
                    parcel$$1 . writeInt(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$values((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1) .size());
                    // Each value goes through its own wrapper with the same IdentityCollection, so
                    // values shared across entries stay shared after reading.
                    for (ProfileValueV2Rto profileValueV2Rto$$0 : ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$values((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1) ) {
                        ProfileValueV2Rto$$Parcelable.write(profileValueV2Rto$$0, parcel$$1, flags$$0, identityCollection$$0);
                    }
                }
                // The remaining strings follow the list in the order description, extraTitle,
                // fieldType, fieldText.
                parcel$$1 . writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$description((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1) );
                parcel$$1 . writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$extraTitle((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1) );
                parcel$$1 . writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$fieldType((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1) );
                parcel$$1 . writeString(ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FG$fieldText((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$1) );
        }
    }

    public int describeContents() {
        // No special objects such as file descriptors are written, so the flags are 0.
        return 0;
    }

    public AdvancedFilterRto getParcel() {
        return advancedFilterRto$$0;
    }

    /**
     * Entry point the Android framework uses to rebuild the wrapper from a Parcel.
     */
    public static final Parcelable.Creator<AdvancedFilterRto$$Parcelable> CREATOR = new Parcelable.Creator<AdvancedFilterRto$$Parcelable>() {


        public AdvancedFilterRto$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new AdvancedFilterRto$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public AdvancedFilterRto$$Parcelable[] newArray(int size) {
            return new AdvancedFilterRto$$Parcelable[size];
        }

    }
    ;

    /**
     * Mirrors write: reads the identity key, then either returns the instance already built for it
     * or builds a new one field by field.
     */
    public static AdvancedFilterRto read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$3 . readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A key that is known but only reserved means the object is still being built, so
            // returning it would hand back an unfinished instance; reading stops with an
            // exception.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AdvancedFilterRto) identityCollection$$1 .get(identity$$1));
        } else {
            // The new instance is stored under a reservation before its fields are read, so nested
            // reads that refer to it can find it in the collection.
            int reservation$$0 = identityCollection$$1 .reserve();
            AdvancedFilterRto advancedFilterRto$$3 = new AdvancedFilterRto();
            identityCollection$$1 .put(reservation$$0, advancedFilterRto$$3);
                advancedFilterRto$$3 .fieldCompleted  = parcel$$3 . readInt() == 1;
                advancedFilterRto$$3 .expanded  = parcel$$3 . readInt() == 1;
                advancedFilterRto$$3 .fieldRestricted  = parcel$$3 . readInt() == 1;
                advancedFilterRto$$3 .enabled  = parcel$$3 . readInt() == 1;
                ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$fieldKey((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$3, parcel$$3 . readString());
                // A negative count restores null; otherwise exactly that many values are read into
                // a list sized in advance, e.g. 3 reads three ProfileValueV2Rto entries.
                int int$$0 = parcel$$3 . readInt();
                java.util.List list$$0;
                if (int$$0 < 0) {
                    list$$0 = null;
                } else {
                    list$$0 = new java.util.ArrayList(int$$0);
                    for (int i$$3 = 0; i$$3 < int$$0; i$$3++) {
                        list$$0 .add(ProfileValueV2Rto$$Parcelable.read(parcel$$3, identityCollection$$1));
                    }
                }
                ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$values((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$3, list$$0);
                ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$description((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$3, parcel$$3 . readString());
                ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$extraTitle((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$3, parcel$$3 . readString());
                ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$fieldType((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$3, parcel$$3 . readString());
                ProfileEntryV2Rto$$PackageHelper.accessProfileEntryV2Rto$FS$fieldText((com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto)advancedFilterRto$$3, parcel$$3 . readString());
            // Registers the finished object under the key from the Parcel, so later occurrences of
            // that key return this same instance.
            identityCollection$$1 .put(identity$$1, advancedFilterRto$$3);
            return advancedFilterRto$$3;
        }
    }

}
