/*
 * Converts a LikedYouListUserRto to and from an Android Parcel. writeToParcel and the CREATOR each
 * create a fresh IdentityCollection, which write and read share with UserRto$$Parcelable so an
 * object reached twice is stored once and comes back as one shared instance. The record starts
 * with listType, then the same fields in the same order as the GenericUserRto wrapper. Read must
 * mirror write field for field, since the parcel holds only values and a single mismatch misreads
 * everything after it.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto$$Parcelable;
import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LikedYouListUserRto$$Parcelable
    implements Parcelable, ParcelWrapper<LikedYouListUserRto>
{

    /**
     * Wrapped entry, written by writeToParcel and exposed through getParcel.
     */
    private LikedYouListUserRto rto;
    public static final Parcelable.Creator<LikedYouListUserRto$$Parcelable> CREATOR = new Parcelable.Creator<LikedYouListUserRto$$Parcelable>() {


        // Each top-level read starts its own identity map, so shared references are resolved only
        // inside this parcel.
        public LikedYouListUserRto$$Parcelable createFromParcel(Parcel parcel$$405) {
            return new LikedYouListUserRto$$Parcelable(read(parcel$$405, new IdentityCollection()));
        }

        public LikedYouListUserRto$$Parcelable[] newArray(int size) {
            return new LikedYouListUserRto$$Parcelable[size] ;
        }

    }
    ;

    public LikedYouListUserRto$$Parcelable(LikedYouListUserRto rto) {
        this.rto = rto;
    }

    /**
     * Fresh identity map for this parcel, shared with the nested UserRto writer.
     */
    public void writeToParcel(Parcel parcel$$406, int flags) {
        write(rto, parcel$$406, flags, new IdentityCollection());
    }

    public static void write(LikedYouListUserRto rto, Parcel parcel$$407, int flags, IdentityCollection identityMap$$408) {
        // getKey returns -1 for an object not yet seen; for a seen one only its identity int is
        // written, and read returns the instance it built before.
        int identity$$409 = identityMap$$408 .getKey(rto);
        if (identity$$409 != -1) {
            parcel$$407 .writeInt(identity$$409);
        }
         else {
            // put stores the object and returns the key that opens this record.
            parcel$$407 .writeInt(identityMap$$408 .put(rto));
            // listType goes first as its constant name, or a null string when unset.
            parcel$$407 .writeString((rto.listType == null)?null:rto.listType.name());
            // Nullable Long as marker plus value: null writes -1 only, 7 writes 1 and then 7L.
            if (rto.lastSeen == null) {
                parcel$$407 .writeInt(-1);
            }
             else {
                parcel$$407 .writeInt(1);
                parcel$$407 .writeLong(rto.lastSeen);
            }
            if (rto.sortKey == null) {
                parcel$$407 .writeInt(-1);
            }
             else {
                parcel$$407 .writeInt(1);
                parcel$$407 .writeLong(rto.sortKey);
            }
            parcel$$407 .writeString((rto.contactStatus == null)?null:rto.contactStatus.name());
            // Booleans become 1 or 0.
            parcel$$407 .writeInt(rto.superLike ?1 : 0);
            parcel$$407 .writeInt(rto.recentlyActive ?1 : 0);
            parcel$$407 .writeInt(rto.newUser ?1 : 0);
            // Same identity map, so a user object repeated in this parcel is written only as its
            // key.
            UserRto$$Parcelable.write(rto.userRto, parcel$$407, flags, identityMap$$408);
            parcel$$407 .writeInt(rto.visited ?1 : 0);
            parcel$$407 .writeInt(rto.online ?1 : 0);
            parcel$$407 .writeInt(rto.locked ?1 : 0);
            parcel$$407 .writeString(rto.primaryKey);
            parcel$$407 .writeInt(rto.photoCount);
        }
    }

    /**
     * 0: the parcel contains no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public LikedYouListUserRto getParcel() {
        return rto;
    }

    public static LikedYouListUserRto read(Parcel parcel$$410, IdentityCollection identityMap$$411) {
        int identity$$412 = parcel$$410 .readInt();
        // An identity already in the map returns the existing instance; if that key is only
        // reserved, the object is still being built, so the cycle stops the read with an
        // exception.
        if (identityMap$$411 .containsKey(identity$$412)) {
            if (identityMap$$411 .isReserved(identity$$412)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LikedYouListUserRto) identityMap$$411 .get(identity$$412);
        }
        // The blank instance is stored under a reserved key before its fields are read, and under
        // the parcel's identity once filled.
        int key$$413 = identityMap$$411 .reserve();
        LikedYouListUserRto rto = new LikedYouListUserRto();
        identityMap$$411 .put(key$$413, rto);
        String tmpList$$414 = parcel$$410 .readString();
        // An unknown constant name makes Enum.valueOf throw IllegalArgumentException; a null
        // string gives null.
        rto.listType = ((tmpList$$414 == null)?null:Enum.valueOf(ListType.class, tmpList$$414));
        // Negative marker means null and no long follows.
        rto.lastSeen = ((parcel$$410 .readInt() <0)?null:parcel$$410 .readLong());
        rto.sortKey = ((parcel$$410 .readInt() <0)?null:parcel$$410 .readLong());
        String tmpList$$415 = parcel$$410 .readString();
        rto.contactStatus = ((tmpList$$415 == null)?null:Enum.valueOf(ContactStatus.class, tmpList$$415));
        // Only the int 1 is read as true.
        rto.superLike = parcel$$410 .readInt() == 1;
        rto.recentlyActive = parcel$$410 .readInt() == 1;
        rto.newUser = parcel$$410 .readInt() == 1;
        com.teltetia.qeep.client.android.domain.rto.user.UserRto userRto$$416 = UserRto$$Parcelable.read(parcel$$410, identityMap$$411);
        rto.userRto = userRto$$416;
        rto.visited = parcel$$410 .readInt() == 1;
        rto.online = parcel$$410 .readInt() == 1;
        rto.locked = parcel$$410 .readInt() == 1;
        rto.primaryKey = parcel$$410 .readString();
        rto.photoCount = parcel$$410 .readInt();
        // Maps the parcel's identity to the finished entry so later references to it resolve here.
        identityMap$$411 .put(identity$$412, rto);
        return rto;
    }

}
