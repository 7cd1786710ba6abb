/*
 * Copies a UserRto into and out of an Android Parcel through the Parceler library. It works either
 * on its own, through writeToParcel and CREATOR, or nested inside MeRto$$Parcelable, which calls
 * the static write and read with its own IdentityCollection. An instance that repeats within one
 * pass is written once and afterwards only as its identity number. read must take values in the
 * order write produces them: identity, uid marker and value, gender name, city, image URL, name,
 * age.
 */
package com.teltetia.qeep.client.android.domain.rto.user;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class UserRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.domain.rto.user.UserRto>
{

    private com.teltetia.qeep.client.android.domain.rto.user.UserRto userRto$$1;

    public UserRto$$Parcelable(com.teltetia.qeep.client.android.domain.rto.user.UserRto userRto$$3)
    {
        userRto$$1 = userRto$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$3, int flags)
    {
        write(userRto$$1, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.domain.rto.user.UserRto userRto$$2, android.os.Parcel parcel$$4, int flags, org.parceler.IdentityCollection identityMap$$2)
    {
        // A known instance is written as its identity number only, and its fields are skipped.
        int identity$$2 = identityMap$$2 .getKey(userRto$$2);
        if (identity$$2 != -1)
        {
            parcel$$4 .writeInt(identity$$2);
        }
        else
        {
            // The instance is registered before its fields are written, so later occurrences in
            // the same pass become references.
            identity$$2 = identityMap$$2 .put(userRto$$2);
            parcel$$4 .writeInt(identity$$2);
            // The nullable uid is preceded by a marker int: -1 for null, or 1 followed by the long
            // value.
            if (userRto$$2.uid == (null))
            {
                parcel$$4 .writeInt(-1);
            }
            else
            {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeLong(userRto$$2.uid);
            }
            // Gender travels as its constant name, or as a null string when the field is null.
            parcel$$4 .writeString(userRto$$2.gender == null ? null : userRto$$2.gender.name());
            parcel$$4 .writeString(userRto$$2.city);
            parcel$$4 .writeString(userRto$$2.imageURL);
            parcel$$4 .writeString(userRto$$2.name);
            parcel$$4 .writeInt(userRto$$2.age);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.teltetia.qeep.client.android.domain.rto.user.UserRto getParcel()
    {
        return userRto$$1;
    }

    public static final Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable> CREATOR = new Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable>()
    {


        @Override
        public com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable createFromParcel(android.os.Parcel parcel$$4)
        {
            return new com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable[] newArray(int size)
        {
            return new com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable[size];
        }
    }
    ;

    public static com.teltetia.qeep.client.android.domain.rto.user.UserRto read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$3)
    {
        int identity$$3 = parcel$$5 .readInt();
        if (identityMap$$3 .containsKey(identity$$3))
        {
            // A reserved identity means this object is still under construction higher in the call
            // chain, which Parceler reports as an instance loop.
            if (identityMap$$3 .isReserved(identity$$3))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.qeep.client.android.domain.rto.user.UserRto)identityMap$$3 .get(identity$$3));
        }
        else
        {
            // The empty instance is placed in a reserved slot before its fields are read, so
            // nested data that points back at it finds the object.
            int $literal$number$$2 = identityMap$$3 .reserve();
            com.teltetia.qeep.client.android.domain.rto.user.UserRto userRto$$5 = new com.teltetia.qeep.client.android.domain.rto.user.UserRto();
            identityMap$$3 .put($literal$number$$2, userRto$$5);
            java.lang.Long uid$$0 = null;
            // A negative marker means write saw a null uid, so no long follows and the field stays
            // null.
            if (parcel$$5 .readInt() >= 0)
            {
                uid$$0 = parcel$$5 .readLong();
            }
            userRto$$5.uid = uid$$0;
            com.teltetia.qeep.client.android.domain.rto.user.Gender gender$$0;
            String gender$$1;
            // Uses the exact-match Gender.valueOf rather than valueByName, so only constant names
            // as written by write are accepted, and any other text throws
            // IllegalArgumentException.
            if ((gender$$1 = parcel$$5 .readString()) != null)
            {
                gender$$0 = com.teltetia.qeep.client.android.domain.rto.user.Gender.valueOf(gender$$1);
            }
            else
            {
                gender$$0 = null;
            }
            userRto$$5.gender = gender$$0;
            userRto$$5.city = parcel$$5 .readString();
            userRto$$5.imageURL = parcel$$5 .readString();
            userRto$$5.name = parcel$$5 .readString();
            userRto$$5.age = parcel$$5 .readInt();
            // The finished object is stored under the parcel's identity, so later references to
            // that number return this instance.
            identityMap$$3 .put(identity$$3, userRto$$5);
            return userRto$$5;
        }
    }

}
