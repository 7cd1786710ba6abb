/*
 * Converts a GenericUserRto to and from an Android Parcel. writeToParcel and the CREATOR each open
 * a fresh IdentityCollection that the static write and read share with UserRto$$Parcelable, so a
 * repeated object is written once and rebuilt as one instance. The list-entry wrappers in this
 * package write a listType string first; this layout starts directly at lastSeen. Write and read
 * must keep the same field order and markers, because nothing in the parcel names the fields.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenericUserRto$$Parcelable
    implements Parcelable, ParcelWrapper<GenericUserRto>
{

    /**
     * The instance written by writeToParcel and returned by getParcel.
     */
    private GenericUserRto rto;
    public static final Parcelable.Creator<GenericUserRto$$Parcelable> CREATOR = new Parcelable.Creator<GenericUserRto$$Parcelable>() {


        // A fresh identity map per top-level read keeps back-references local to this parcel.
        public GenericUserRto$$Parcelable createFromParcel(Parcel parcel$$379) {
            return new GenericUserRto$$Parcelable(read(parcel$$379, new IdentityCollection()));
        }

        public GenericUserRto$$Parcelable[] newArray(int size) {
            return new GenericUserRto$$Parcelable[size] ;
        }

    }
    ;

    public GenericUserRto$$Parcelable(GenericUserRto rto) {
        this.rto = rto;
    }

    /**
     * New identity map for this parcel, passed down to every nested write.
     */
    public void writeToParcel(Parcel parcel$$380, int flags) {
        write(rto, parcel$$380, flags, new IdentityCollection());
    }

    public static void write(GenericUserRto rto, Parcel parcel$$381, int flags, IdentityCollection identityMap$$382) {
        // -1 means the object has not been written yet; otherwise only its key is written and read
        // returns the instance it already rebuilt.
        int identity$$383 = identityMap$$382 .getKey(rto);
        if (identity$$383 != -1) {
            parcel$$381 .writeInt(identity$$383);
        }
         else {
            // put assigns and returns the key that heads this record.
            parcel$$381 .writeInt(identityMap$$382 .put(rto));
            // A marker int precedes each nullable Long: null becomes -1 with no long, a value such
            // as 42 becomes 1 then 42L.
            if (rto.lastSeen == null) {
                parcel$$381 .writeInt(-1);
            }
             else {
                parcel$$381 .writeInt(1);
                parcel$$381 .writeLong(rto.lastSeen);
            }
            if (rto.sortKey == null) {
                parcel$$381 .writeInt(-1);
            }
             else {
                parcel$$381 .writeInt(1);
                parcel$$381 .writeLong(rto.sortKey);
            }
            // Enums travel by constant name, with null kept as a null string.
            parcel$$381 .writeString((rto.contactStatus == null)?null:rto.contactStatus.name());
            parcel$$381 .writeInt(rto.superLike ?1 : 0);
            parcel$$381 .writeInt(rto.recentlyActive ?1 : 0);
            parcel$$381 .writeInt(rto.newUser ?1 : 0);
            // Shares the identity map so a UserRto already in this parcel is written as its key
            // alone.
            UserRto$$Parcelable.write(rto.userRto, parcel$$381, flags, identityMap$$382);
            parcel$$381 .writeInt(rto.visited ?1 : 0);
            parcel$$381 .writeInt(rto.online ?1 : 0);
            parcel$$381 .writeInt(rto.locked ?1 : 0);
            parcel$$381 .writeString(rto.primaryKey);
            parcel$$381 .writeInt(rto.photoCount);
        }
    }

    /**
     * 0 means no file descriptors are inside.
     */
    public int describeContents() {
        return  0;
    }

    public GenericUserRto getParcel() {
        return rto;
    }

    public static GenericUserRto read(Parcel parcel$$384, IdentityCollection identityMap$$385) {
        int identity$$386 = parcel$$384 .readInt();
        // A known identity returns the shared instance, unless its key is still reserved, which
        // signals a cycle during construction and aborts the read.
        if (identityMap$$385 .containsKey(identity$$386)) {
            if (identityMap$$385 .isReserved(identity$$386)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GenericUserRto) identityMap$$385 .get(identity$$386);
        }
        // Registering the empty instance before reading fields lets a reserved key flag a loop;
        // the final put maps the parcel's identity to the filled object.
        int key$$387 = identityMap$$385 .reserve();
        GenericUserRto rto = new GenericUserRto();
        identityMap$$385 .put(key$$387, rto);
        // A negative marker gives null with no long read; any other marker is followed by the long
        // value.
        rto.lastSeen = ((parcel$$384 .readInt() <0)?null:parcel$$384 .readLong());
        rto.sortKey = ((parcel$$384 .readInt() <0)?null:parcel$$384 .readLong());
        String tmpList$$388 = parcel$$384 .readString();
        // Throws IllegalArgumentException if the name matches no ContactStatus constant.
        rto.contactStatus = ((tmpList$$388 == null)?null:Enum.valueOf(ContactStatus.class, tmpList$$388));
        // Only 1 decodes as true.
        rto.superLike = parcel$$384 .readInt() == 1;
        rto.recentlyActive = parcel$$384 .readInt() == 1;
        rto.newUser = parcel$$384 .readInt() == 1;
        com.teltetia.qeep.client.android.domain.rto.user.UserRto userRto$$389 = UserRto$$Parcelable.read(parcel$$384, identityMap$$385);
        rto.userRto = userRto$$389;
        rto.visited = parcel$$384 .readInt() == 1;
        rto.online = parcel$$384 .readInt() == 1;
        rto.locked = parcel$$384 .readInt() == 1;
        rto.primaryKey = parcel$$384 .readString();
        rto.photoCount = parcel$$384 .readInt();
        identityMap$$385 .put(identity$$386, rto);
        return rto;
    }

}
