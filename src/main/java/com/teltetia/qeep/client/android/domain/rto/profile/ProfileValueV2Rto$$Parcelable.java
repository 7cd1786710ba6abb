/*
 * Wraps a ProfileValueV2Rto as an Android Parcelable, pairing a static write and read that must
 * handle the same four fields in the same order. Both share one IdentityCollection per pass, so an
 * instance appearing twice is written once and read back as one object.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ProfileValueV2Rto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto>
{
    private com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto profileValueV2Rto;

    /**
     * Android finds this field by name; each call starts a new IdentityCollection, so
     * back-references never reach across parcels.
     */
    @SuppressWarnings("unused")
    public static final android.os.Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable>()
    {
        public com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable[] newArray(int size)
        {
            return new com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto$$Parcelable[size];
        }
    };


    public ProfileValueV2Rto$$Parcelable(com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto profileValueV2Rto$$3)
    {
        profileValueV2Rto = profileValueV2Rto$$3;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(profileValueV2Rto, parcel, flags, new org.parceler.IdentityCollection());
    }


    public static void write(com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto profileValueV2Rto$$2, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection)
    {
        // -1 means the instance has not yet been written in this pass; any other key is written
        // alone as a back-reference.
        int identity = identityCollection.getKey(profileValueV2Rto$$2);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
            // The assigned key precedes the fields so read can look it up first.
            parcel.writeInt(identityCollection.put(profileValueV2Rto$$2));

              // The order is valueText, valueKey, enabled, selected; if read followed any other
              // order, the two strings, or the two flags, would swap.
              parcel.writeString(profileValueV2Rto$$2.valueText);


              parcel.writeString(profileValueV2Rto$$2.valueKey);


              // enabled goes into the parcel even though the class marks it @Exclude, so it
              // survives the round trip; booleans are written as 1 or 0.
              parcel.writeInt(profileValueV2Rto$$2.enabled ? 1 : 0);


              parcel.writeInt(profileValueV2Rto$$2.selected ? 1 : 0);
    }

    public com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto getParcel()
    {
        return profileValueV2Rto;
    }


    public static com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
              // A reserved key means its object is still being built higher up in this read, so
              // the loop cannot be resolved and reading aborts.
              if (identityCollection.isReserved(identity)) { throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
              return (com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto)identityCollection.get(identity);
    }

            // The reservation stands until the fields are set and the instance is stored under the
            // key read from the parcel.
            int key = identityCollection.reserve();
        com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto profileValueV2Rto$$1 = new com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto();
        identityCollection.put(key, profileValueV2Rto$$1);

          profileValueV2Rto$$1.valueText = parcel.readString();


          profileValueV2Rto$$1.valueKey = parcel.readString();


          profileValueV2Rto$$1.enabled = parcel.readInt() == 1;


          // Only 1 reads as true, so any other stored int reads as false.
          profileValueV2Rto$$1.selected = parcel.readInt() == 1;
        identityCollection.put(identity, profileValueV2Rto$$1);
        return profileValueV2Rto$$1;
    }

    public int describeContents() {
        return 0;
    }
}
