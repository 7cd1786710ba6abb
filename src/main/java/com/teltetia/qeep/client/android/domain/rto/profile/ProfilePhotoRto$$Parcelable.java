/*
 * Lets a ProfilePhotoRto cross Android Parcel boundaries by wrapping it as a Parcelable. write and
 * read lay out the same fields in the same order. They share one IdentityCollection per pass, so
 * an instance met twice is stored once and rebuilt as one object. CREATOR starts a fresh
 * collection for each incoming parcel, and writeToParcel does the same for each outgoing one.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ProfilePhotoRto$$Parcelable implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto>
{
    private com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto profilePhotoRto;

    /**
     * Android looks up this static field by name to unparcel the wrapper; createFromParcel
     * delegates to read and wraps the result.
     */
    @SuppressWarnings("unused")
    public static final android.os.Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto$$Parcelable>()
    {
        public com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto$$Parcelable[] newArray(int size)
        {
            return new com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto$$Parcelable[size];
        }
    };


    public ProfilePhotoRto$$Parcelable(com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto profilePhotoRto$$2)
    {
        profilePhotoRto = profilePhotoRto$$2;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(profilePhotoRto, parcel, flags, new org.parceler.IdentityCollection());
    }


    public static void write(com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto profilePhotoRto$$1, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection)
    {
        // A key other than -1 means this instance was already written in this pass, so only that
        // key goes out, and read returns the earlier object for it.
        int identity = identityCollection.getKey(profilePhotoRto$$1);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
            // The new key is written ahead of the fields so read can register the object under it
            // before reading them.
            parcel.writeInt(identityCollection.put(profilePhotoRto$$1));

              parcel.writeString(profilePhotoRto$$1.tmpId);


              parcel.writeInt(profilePhotoRto$$1.id);


              // Booleans travel as int 1 or 0; read treats only 1 as true.
              parcel.writeInt(profilePhotoRto$$1.placeholder ? 1 : 0);


              parcel.writeInt(profilePhotoRto$$1.locked ? 1 : 0);


              parcel.writeString(profilePhotoRto$$1.url);


              parcel.writeString(profilePhotoRto$$1.tmpUrl);
              // Status is written by constant name, with a null string for no status, so read can
              // tell the two apart.
              if(profilePhotoRto$$1.status == null) {
      parcel.writeString(null);
    } else {
    parcel.writeString(profilePhotoRto$$1.status.name());}
    }

    public com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto getParcel()
    {
        return profilePhotoRto;
    }


    public static com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
              // A key that is still reserved means its object is being built further up this same
              // read, which cannot be resolved, so reading stops.
              if (identityCollection.isReserved(identity)) { throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
              return (com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto)identityCollection.get(identity);
    }

            // Reserving before construction marks the instance as in progress until its fields are
            // filled.
            int key = identityCollection.reserve();
        com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto profilePhotoRto$$0 = new com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto();
        identityCollection.put(key, profilePhotoRto$$0);

          // Fields must be read in exactly the order write wrote them: tmpId, id, placeholder,
          // locked, url, tmpUrl, status.
          profilePhotoRto$$0.tmpId = parcel.readString();


          profilePhotoRto$$0.id = parcel.readInt();


          profilePhotoRto$$0.placeholder = parcel.readInt() == 1;


          profilePhotoRto$$0.locked = parcel.readInt() == 1;


          profilePhotoRto$$0.url = parcel.readString();


          profilePhotoRto$$0.tmpUrl = parcel.readString();
             String status = parcel.readString();
        profilePhotoRto$$0.status = status == null ? null : (com.teltetia.qeep.client.android.domain.rto.profile.PictureStatus)Enum.valueOf(com.teltetia.qeep.client.android.domain.rto.profile.PictureStatus.class, status);
        // Registering under the key read from the parcel lets later back-references to that key
        // return this same object.
        identityCollection.put(identity, profilePhotoRto$$0);
        return profilePhotoRto$$0;
    }

    public int describeContents() {
        return 0;
    }
}
