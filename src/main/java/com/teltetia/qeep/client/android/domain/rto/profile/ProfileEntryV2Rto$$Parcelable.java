/*
 * Lets a ProfileEntryV2Rto travel through an Android Parcel by wrapping it. writeToParcel and
 * CREATOR.createFromParcel are the entry points, and each calls the static write or read with a
 * fresh IdentityCollection. That collection is shared with the nested calls for the values list.
 * read must consume the parcel in exactly the order write produced it: identity, fieldKey, values,
 * description, extraTitle, fieldType, fieldText.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileEntryV2Rto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto> {

    /**
     * The wrapped entry, set once by the constructor and handed back unchanged by getParcel.
     */
    private com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto profileEntryV2Rto$$0;

    public ProfileEntryV2Rto$$Parcelable(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto profileEntryV2Rto$$2) {
        profileEntryV2Rto$$0 = profileEntryV2Rto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(profileEntryV2Rto$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto profileEntryV2Rto$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written in this pass; any other value means this
        // same instance was already written, so only its id is emitted and its fields are skipped,
        // keeping shared references and cycles from being written twice.
        int identity$$0 = identityMap$$0.getKey(profileEntryV2Rto$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns an id to this instance, and the id goes out before the fields so that
            // read can register the object first.
            parcel$$1.writeInt(identityMap$$0.put(profileEntryV2Rto$$2));
            parcel$$1.writeString(profileEntryV2Rto$$2.fieldKey);
            // A null list is written as size -1, which read turns back into null; an empty list is
            // written as 0 and read back as an empty ArrayList.
            if (profileEntryV2Rto$$2.values == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(profileEntryV2Rto$$2.values.size());
                for (com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto profileValueV2Rto$$0 : profileEntryV2Rto$$2.values) {
                    // Each value is written with the same identity collection as the entry.
                    com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable.write(profileValueV2Rto$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1.writeString(profileEntryV2Rto$$2.description);
            parcel$$1.writeString(profileEntryV2Rto$$2.extraTitle);
            parcel$$1.writeString(profileEntryV2Rto$$2.fieldType);
            parcel$$1.writeString(profileEntryV2Rto$$2.fieldText);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content flags are 0.
        return 0;
    }

    @Override
    public com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto getParcel() {
        return profileEntryV2Rto$$0;
    }

    public static final Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$Parcelable> CREATOR = new Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$Parcelable>() {

        @Override
        public com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$Parcelable[] newArray(int size) {
            return new com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto$$Parcelable[size];
        }
    };

    public static com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto profileEntryV2Rto$$1;
        int identity$$1 = parcel$$4.readInt();
        // A known id either refers to a finished object, which is returned as the same instance,
        // or to a reserved slot whose object is still being built, which is a loop that cannot be
        // resolved and throws.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto) identityMap$$1.get(identity$$1);
        }
        // The new entry is registered under a reserved key before any nested value is read.
        int key$$0 = identityMap$$1.reserve();
        profileEntryV2Rto$$1 = new com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto();
        identityMap$$1.put(key$$0, profileEntryV2Rto$$1);
        profileEntryV2Rto$$1.fieldKey = parcel$$4.readString();
        int int$$0 = parcel$$4.readInt();
        java.util.ArrayList<com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto> list$$0;
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto profileValueV2Rto$$1;
                profileValueV2Rto$$1 = com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable.read(parcel$$4, identityMap$$1);
                list$$0.add(profileValueV2Rto$$1);
            }
        }
        profileEntryV2Rto$$1.values = list$$0;
        profileEntryV2Rto$$1.description = parcel$$4.readString();
        profileEntryV2Rto$$1.extraTitle = parcel$$4.readString();
        profileEntryV2Rto$$1.fieldType = parcel$$4.readString();
        profileEntryV2Rto$$1.fieldText = parcel$$4.readString();
        // Stores the finished entry under the id read from the parcel, so later references to that
        // id return this instance.
        identityMap$$1.put(identity$$1, profileEntryV2Rto$$1);
        return profileEntryV2Rto$$1;
    }
}
