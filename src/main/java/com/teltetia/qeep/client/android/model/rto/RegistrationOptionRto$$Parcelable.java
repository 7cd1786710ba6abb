/*
 * Stores a RegistrationOptionRto in an Android Parcel as three values, the provider enum's name
 * followed by two boolean flags, and rebuilds it by reading them in the same order. The static
 * write and read share an IdentityCollection. It gives each instance an integer key, so an object
 * that appears again is written only as its key and read back as the instance already built.
 * writeToParcel and CREATOR each begin with an empty collection.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationOptionRto$$Parcelable implements Parcelable, ParcelWrapper<RegistrationOptionRto> {

    private RegistrationOptionRto registrationOptionRto;

    public RegistrationOptionRto$$Parcelable(RegistrationOptionRto registrationOptionRto) {
        this.registrationOptionRto = registrationOptionRto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(registrationOptionRto, parcel, flags, new IdentityCollection());
    }

    public static void write(RegistrationOptionRto registrationOptionRto, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means the instance is new to this collection, so its key and fields are written;
        // otherwise only the key is written.
        int identity = identityCollection.getKey(registrationOptionRto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityCollection.put(registrationOptionRto);
            parcel.writeInt(identity);
            // A null provider is written as a null string, and read turns a null string back into
            // a null provider.
            parcel.writeString(registrationOptionRto.provider == null ? null : registrationOptionRto.provider.name());
            // Booleans are encoded as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(registrationOptionRto.verificationCodeRequired ? 1 : 0);
            parcel.writeInt(registrationOptionRto.primary ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RegistrationOptionRto getParcel() {
        return registrationOptionRto;
    }

    public static final Parcelable.Creator<RegistrationOptionRto$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationOptionRto$$Parcelable>() {
        @Override
        public RegistrationOptionRto$$Parcelable createFromParcel(Parcel parcel) {
            return new RegistrationOptionRto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RegistrationOptionRto$$Parcelable[] newArray(int size) {
            return new RegistrationOptionRto$$Parcelable[size];
        }
    };

    public static RegistrationOptionRto read(Parcel parcel, IdentityCollection identityCollection) {
        RegistrationOptionRto registrationOptionRto;
        int identity = parcel.readInt();
        // A key already in the collection refers to an object that was rebuilt before, unless it
        // is still reserved, which means a cycle.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RegistrationOptionRto) identityCollection.get(identity);
        } else {
            // The new object takes a reserved slot before any field is read and is put under the
            // parcel's own key once complete.
            int reservation = identityCollection.reserve();
            registrationOptionRto = new RegistrationOptionRto();
            identityCollection.put(reservation, registrationOptionRto);
            String type = parcel.readString();
            // Enum.valueOf needs the exact constant name, so a parcel holding a name that no
            // constant has makes this call throw IllegalArgumentException.
            registrationOptionRto.provider = type == null ? null : (RegistrationProvider) Enum.valueOf(RegistrationProvider.class, type);
            registrationOptionRto.verificationCodeRequired = parcel.readInt() == 1;
            registrationOptionRto.primary = parcel.readInt() == 1;
            identityCollection.put(identity, registrationOptionRto);
            return registrationOptionRto;
        }
    }
}
