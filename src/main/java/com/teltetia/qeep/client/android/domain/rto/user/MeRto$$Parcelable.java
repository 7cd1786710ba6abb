/*
 * Copies a MeRto into and out of an Android Parcel, field by field, through the Parceler library.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection. The static write and read
 * pass that map on to UserRto$$Parcelable, so an instance seen twice in one pass is written once
 * and afterwards only as its identity number. read must consume values in exactly the order write
 * produces them: identity, uid, email address, confirmation flag, pending address, nested user,
 * advertising id, photo flag.
 */
package com.teltetia.qeep.client.android.domain.rto.user;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MeRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.domain.rto.user.MeRto>
{

    /**
     * The wrapped instance, set by the constructor or by createFromParcel and handed back by
     * getParcel.
     */
    private com.teltetia.qeep.client.android.domain.rto.user.MeRto meRto$$0;

    public MeRto$$Parcelable(com.teltetia.qeep.client.android.domain.rto.user.MeRto meRto$$2)
    {
        meRto$$0 = meRto$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags)
    {
        write(meRto$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.domain.rto.user.MeRto meRto$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$1)
    {
        // An instance already written in this pass is recorded as its identity number alone, and
        // the reader resolves it from its own map instead of reading fields.
        int identity$$1 = identityMap$$1 .getKey(meRto$$1);
        if (identity$$1 != -1)
        {
            parcel$$1 .writeInt(identity$$1);
        }
        else
        {
            // The instance is registered before its fields are written, so any later occurrence of
            // the same object in this pass becomes a bare identity number.
            identity$$1 = identityMap$$1 .put(meRto$$1);
            parcel$$1 .writeInt(identity$$1);
            parcel$$1 .writeLong(meRto$$1.uid);
            parcel$$1 .writeString(meRto$$1.emailAddress);
            // Booleans travel as ints, 1 for true and 0 for false, and read turns only 1 back into
            // true.
            parcel$$1 .writeInt(meRto$$1.emailConfirmed ? 1 : 0);
            parcel$$1 .writeString(meRto$$1.emailAddressPending);
            // The nested user is written with the same identity map as this pass.
            com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable.write(meRto$$1.userRto, parcel$$1, flags, identityMap$$1);
            parcel$$1 .writeString(meRto$$1.advertisingId);
            parcel$$1 .writeInt(meRto$$1.profilePhotoRequired ? 1 : 0);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.teltetia.qeep.client.android.domain.rto.user.MeRto getParcel()
    {
        return meRto$$0;
    }

    /**
     * Android rebuilds the wrapper through CREATOR, and each createFromParcel reads with a new
     * identity map, matching the fresh map that writeToParcel uses.
     */
    public static final Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.user.MeRto$$Parcelable> CREATOR = new Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.user.MeRto$$Parcelable>()
    {


        @Override
        public com.teltetia.qeep.client.android.domain.rto.user.MeRto$$Parcelable createFromParcel(android.os.Parcel parcel$$2)
        {
            return new com.teltetia.qeep.client.android.domain.rto.user.MeRto$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public com.teltetia.qeep.client.android.domain.rto.user.MeRto$$Parcelable[] newArray(int size)
        {
            return new com.teltetia.qeep.client.android.domain.rto.user.MeRto$$Parcelable[size];
        }
    }
    ;

    public static com.teltetia.qeep.client.android.domain.rto.user.MeRto read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$0)
    {
        int identity$$0 = parcel$$3 .readInt();
        if (identityMap$$0 .containsKey(identity$$0))
        {
            // A reserved slot means the object is still being built further up the call chain, so
            // reaching it is treated as an instance loop and deserialization aborts.
            if (identityMap$$0 .isReserved(identity$$0))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.qeep.client.android.domain.rto.user.MeRto)identityMap$$0 .get(identity$$0));
        }
        else
        {
            // The slot is reserved and filled with the empty instance before any nested read, so a
            // reference back to it resolves to this object.
            int $literal$number$$0 = identityMap$$0 .reserve();
            com.teltetia.qeep.client.android.domain.rto.user.MeRto meRto$$3 = new com.teltetia.qeep.client.android.domain.rto.user.MeRto();
            identityMap$$0 .put($literal$number$$0, meRto$$3);
            meRto$$3.uid = parcel$$3 .readLong();
            meRto$$3.emailAddress = parcel$$3 .readString();
            meRto$$3.emailConfirmed = parcel$$3 .readInt() == 1;
            meRto$$3.emailAddressPending = parcel$$3 .readString();
            meRto$$3.userRto = com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable.read(parcel$$3, identityMap$$0);
            meRto$$3.advertisingId = parcel$$3 .readString();
            meRto$$3.profilePhotoRequired = parcel$$3 .readInt() == 1;
            // Storing the finished object under the identity read from the parcel lets a later
            // bare identity number return this same instance.
            identityMap$$0 .put(identity$$0, meRto$$3);
            return meRto$$3;
        }
    }

}
