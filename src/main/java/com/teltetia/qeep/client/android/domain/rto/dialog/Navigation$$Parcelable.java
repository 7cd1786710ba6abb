/*
 * Writes a Navigation into a Parcel and rebuilds it, as its type name, text and deep link.
 * GenericDialogRto$$Parcelable calls the static write and read for each list item and passes its
 * own IdentityCollection. A Navigation met twice is therefore stored once and read back as one
 * instance. The CREATOR path starts a new map for a Navigation parcelled on its own.
 */
package com.teltetia.qeep.client.android.domain.rto.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Navigation. Read must consume fields in exactly the order write puts them.
 */
public class Navigation$$Parcelable
    implements Parcelable, ParcelWrapper<Navigation>
{

    private Navigation navigation$$0;

    public final static Parcelable.Creator<Navigation$$Parcelable> CREATOR = new Parcelable.Creator<Navigation$$Parcelable>() {


        @Override
        public Navigation$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new IdentityCollection per parcel keeps ids from other parcels out.
            return new Navigation$$Parcelable(Navigation$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Navigation$$Parcelable[] newArray(int size) {
            return new Navigation$$Parcelable[size] ;
        }

    }
    ;

    public Navigation$$Parcelable(Navigation navigation$$2) {
        navigation$$0 = navigation$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        Navigation$$Parcelable.write(navigation$$0, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(Navigation navigation$$1, Parcel parcel$$5, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means not yet written. A known Navigation writes only its id and none of its fields.
        int identity$$0 = identityMap$$0 .getKey(navigation$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        } else {
            parcel$$5 .writeInt(identityMap$$0 .put(navigation$$1));
            NavigationType navigationType$$0 = navigation$$1 .type;
            // A null type is written as a null string, and read turns it back into null.
            parcel$$5 .writeString(((navigationType$$0 == null)?null:navigationType$$0 .name()));
            parcel$$5 .writeString(navigation$$1 .text);
            parcel$$5 .writeString(navigation$$1 .deepLink);
        }
    }

    @Override
    public Navigation getParcel() {
        return navigation$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Navigation read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$6 .readInt();
        // An id seen before returns the same instance. A reserved one throws, because that object
        // has not finished building.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Navigation) identityMap$$1 .get(identity$$1));
        } else {
            Navigation navigation$$3;
            // The empty object is placed in the map before its three strings are read.
            int reservation$$0 = identityMap$$1 .reserve();
            navigation$$3 = new Navigation();
            identityMap$$1 .put(reservation$$0, navigation$$3);
            String navigationType$$1 = parcel$$6 .readString();
            // An unknown constant name makes Enum.valueOf throw IllegalArgumentException.
            navigation$$3 .type = ((navigationType$$1 == null)?null:Enum.valueOf(NavigationType.class, navigationType$$1));
            navigation$$3 .text = parcel$$6 .readString();
            navigation$$3 .deepLink = parcel$$6 .readString();
            // After this, any later reference to the same id returns this instance.
            identityMap$$1 .put(identity$$1, navigation$$3);
            return navigation$$3;
        }
    }

}
