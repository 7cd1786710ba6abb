/*
 * Converts a UserRto to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and pass it to the static write and read methods, which
 * another wrapper may call with its own shared collection. Every object is preceded by an identity
 * int, so an object already written in the same pass is written as that int alone and read back as
 * the same instance. read must consume values in exactly the order write produces them.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.model.rto.Gender;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserRto$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.qeep.client.android.model.rto.entities.user.UserRto>
{

    private com.teltetia.qeep.client.android.model.rto.entities.user.UserRto userRto$$0;

    @SuppressWarnings("UnusedDeclaration")
    public UserRto$$Parcelable(com.teltetia.qeep.client.android.model.rto.entities.user.UserRto userRto) {
        userRto$$0 = userRto;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<UserRto$$Parcelable> CREATOR = new Creator<UserRto$$Parcelable>() {


        @Override
        public UserRto$$Parcelable[] newArray(int size) {
            return new UserRto$$Parcelable[size] ;
        }

        @Override
        public UserRto$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read keeps back-references scoped to this one
            // parcel.
            return new UserRto$$Parcelable(UserRto$$Parcelable.read(parcel, new IdentityCollection()));
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userRto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.qeep.client.android.model.rto.entities.user.UserRto userRto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userRto);
        // getKey gives -1 for an object not yet written in this pass; a known object is written as
        // its identity only.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(userRto));
            // The nullable Long gets a marker int: null writes -1 alone, while uid 42 writes 1 and
            // then the long 42.
            if (userRto.uid == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(userRto.uid);
            }
            Gender gender$$1 = userRto.gender;
            // Gender travels by constant name, with null as a null string; read maps the name back
            // through Enum.valueOf.
            parcel.writeString(gender$$1 == null?null:gender$$1 .name());
            parcel.writeString(userRto.city);
            parcel.writeString(userRto.imageURL);
            parcel.writeString(userRto.name);
            // age is a primitive int, so it needs no null marker.
            parcel.writeInt(userRto.age);
        }
    }

    @Override
    public com.teltetia.qeep.client.android.model.rto.entities.user.UserRto getParcel() {
        return userRto$$0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static com.teltetia.qeep.client.android.model.rto.entities.user.UserRto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object still being built further up this read, so
            // it cannot be handed out yet.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.qeep.client.android.model.rto.entities.user.UserRto) identityMap.get(identity);
        } else {
            // The new instance is reserved and registered before its fields are read, so nested
            // reads sharing this collection can resolve references to it.
            int key = identityMap.reserve();
            com.teltetia.qeep.client.android.model.rto.entities.user.UserRto userRto = 
                new com.teltetia.qeep.client.android.model.rto.entities.user.UserRto();
            identityMap.put(key, userRto);
            int key$$0 = parcel.readInt();
            // Any negative marker means null, matching the -1 that write emits.
            userRto.uid = ((key$$0 < 0)?null:Long.valueOf(parcel.readLong()));
            String enumName$$1 = parcel.readString();
            userRto.gender = ((enumName$$1 == null)?null:Enum.valueOf(Gender.class, enumName$$1));
            userRto.city = parcel.readString();
            userRto.imageURL = parcel.readString();
            userRto.name = parcel.readString();
            userRto.age = parcel.readInt();
            // Registers the instance under the identity read from the parcel, so later
            // back-references to that number return it.
            identityMap.put(identity, userRto);
            return userRto;
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return  0;
    }

}
