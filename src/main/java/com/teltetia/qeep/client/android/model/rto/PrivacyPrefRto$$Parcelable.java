/*
 * Lets a PrivacyPrefRto travel in an Android Parcel: writeToParcel passes the held instance to the
 * static write, and CREATOR calls the static read with a fresh IdentityCollection. The three
 * booleans go as ints in a fixed order that read must follow, and an instance met again is written
 * as its integer key only.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PrivacyPrefRto$$Parcelable implements Parcelable, ParcelWrapper<PrivacyPrefRto> {

    public static final Parcelable.Creator<PrivacyPrefRto$$Parcelable> CREATOR = new Parcelable.Creator<PrivacyPrefRto$$Parcelable>() {
        public PrivacyPrefRto$$Parcelable createFromParcel(Parcel parcel) {
            return new PrivacyPrefRto$$Parcelable(PrivacyPrefRto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PrivacyPrefRto$$Parcelable[] newArray(int size) {
            return new PrivacyPrefRto$$Parcelable[size];
        }
    };
    private PrivacyPrefRto privacyPrefRto$$0;

    public PrivacyPrefRto$$Parcelable(PrivacyPrefRto privacyPrefRto$$2) {
        privacyPrefRto$$0 = privacyPrefRto$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(privacyPrefRto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PrivacyPrefRto privacyPrefRto$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(privacyPrefRto$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(privacyPrefRto$$1));
            // The order on the wire is allowProfileSharing, showDistance, showOnlineStatus, not
            // the declaration order; read uses the same sequence.
            parcel.writeInt(privacyPrefRto$$1.allowProfileSharing ? 1 : 0);
            parcel.writeInt(privacyPrefRto$$1.showDistance ? 1 : 0);
            parcel.writeInt(privacyPrefRto$$1.showOnlineStatus ? 1 : 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public PrivacyPrefRto getParcel() {
        return privacyPrefRto$$0;
    }

    public static PrivacyPrefRto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // The key exists but is only reserved, meaning this instance is referenced again
                // while it is still being read, so reading stops with an error.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PrivacyPrefRto) identityMap.get(identity);
        }
        // The new instance is registered under a reserved key before its fields are read, so the
        // loop check above can detect it.
        int key = identityMap.reserve();
        PrivacyPrefRto privacyPrefRto$$3 = new PrivacyPrefRto();
        identityMap.put(key, privacyPrefRto$$3);
        // Any int other than 1 reads as false.
        privacyPrefRto$$3.allowProfileSharing = parcel.readInt() == 1;
        privacyPrefRto$$3.showDistance = parcel.readInt() == 1;
        privacyPrefRto$$3.showOnlineStatus = parcel.readInt() == 1;
        // Maps the parcel's key to the instance so repeated references return this same object.
        identityMap.put(identity, privacyPrefRto$$3);
        return privacyPrefRto$$3;
    }
}
