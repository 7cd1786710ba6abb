/*
 * Converts a FavoritesListUserRto to and from an Android Parcel so it can be passed anywhere
 * Android accepts a Parcelable. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read. Those pass it on to
 * UserRto$$Parcelable, so an object met twice in one parcel is stored once and rebuilt as one
 * shared instance. The parcel carries no field names, so write and read must visit the fields in
 * the same order with the same null markers; changing one without the other shifts every later
 * field.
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

public class FavoritesListUserRto$$Parcelable
    implements Parcelable, ParcelWrapper<FavoritesListUserRto>
{

    /**
     * The instance that writeToParcel flattens and that getParcel hands back to callers.
     */
    private FavoritesListUserRto rto;
    public static final Parcelable.Creator<FavoritesListUserRto$$Parcelable> CREATOR = new Parcelable.Creator<FavoritesListUserRto$$Parcelable>() {


        // Each top-level read gets its own identity map, so back-references resolve only within
        // this one parcel.
        public FavoritesListUserRto$$Parcelable createFromParcel(Parcel parcel$$414) {
            return new FavoritesListUserRto$$Parcelable(read(parcel$$414, new IdentityCollection()));
        }

        public FavoritesListUserRto$$Parcelable[] newArray(int size) {
            return new FavoritesListUserRto$$Parcelable[size] ;
        }

    }
    ;

    public FavoritesListUserRto$$Parcelable(FavoritesListUserRto rto) {
        this.rto = rto;
    }

    /**
     * Starts a new identity map for this parcel; nested writers share it through the last argument
     * of write.
     */
    public void writeToParcel(Parcel parcel$$415, int flags) {
        write(rto, parcel$$415, flags, new IdentityCollection());
    }

    public static void write(FavoritesListUserRto rto, Parcel parcel$$416, int flags, IdentityCollection identityMap$$417) {
        // getKey gives -1 for an object not yet written; an object seen before is written as just
        // its identity int, which read maps back to the instance it already built.
        int identity$$418 = identityMap$$417 .getKey(rto);
        if (identity$$418 != -1) {
            parcel$$416 .writeInt(identity$$418);
        }
         else {
            // put registers the object and returns its new key, which leads the record ahead of
            // every field.
            parcel$$416 .writeInt(identityMap$$417 .put(rto));
            parcel$$416 .writeString((rto.listType == null)?null:rto.listType.name());
            // A nullable Long is preceded by a marker int: null is written as -1 alone, 1500 as 1
            // followed by 1500L, and read treats any negative marker as null.
            if (rto.lastSeen == null) {
                parcel$$416 .writeInt(-1);
            }
             else {
                parcel$$416 .writeInt(1);
                parcel$$416 .writeLong(rto.lastSeen);
            }
            if (rto.sortKey == null) {
                parcel$$416 .writeInt(-1);
            }
             else {
                parcel$$416 .writeInt(1);
                parcel$$416 .writeLong(rto.sortKey);
            }
            parcel$$416 .writeString((rto.contactStatus == null)?null:rto.contactStatus.name());
            // Booleans travel as ints, 1 for true and 0 for false.
            parcel$$416 .writeInt(rto.superLike ?1 : 0);
            parcel$$416 .writeInt(rto.recentlyActive ?1 : 0);
            parcel$$416 .writeInt(rto.newUser ?1 : 0);
            // The nested user shares the identity map, so a user already written earlier in this
            // parcel costs only its key.
            UserRto$$Parcelable.write(rto.userRto, parcel$$416, flags, identityMap$$417);
            parcel$$416 .writeInt(rto.visited ?1 : 0);
            parcel$$416 .writeInt(rto.online ?1 : 0);
            parcel$$416 .writeInt(rto.locked ?1 : 0);
            parcel$$416 .writeString(rto.primaryKey);
            parcel$$416 .writeInt(rto.photoCount);
        }
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public FavoritesListUserRto getParcel() {
        return rto;
    }

    public static FavoritesListUserRto read(Parcel parcel$$419, IdentityCollection identityMap$$420) {
        int identity$$421 = parcel$$419 .readInt();
        // A known identity means this object was already read from this parcel; if its key is
        // still only reserved, the object is under construction, a cycle read cannot resolve, so
        // it throws.
        if (identityMap$$420 .containsKey(identity$$421)) {
            if (identityMap$$420 .isReserved(identity$$421)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FavoritesListUserRto) identityMap$$420 .get(identity$$421);
        }
        // The empty instance is stored under a reserved key before any field is read; the finished
        // one is stored again under the parcel's identity at the end.
        int key$$422 = identityMap$$420 .reserve();
        FavoritesListUserRto rto = new FavoritesListUserRto();
        identityMap$$420 .put(key$$422, rto);
        String tmpList$$423 = parcel$$419 .readString();
        // A null name gives null; a name that matches no ListType constant makes Enum.valueOf
        // throw IllegalArgumentException.
        rto.listType = ((tmpList$$423 == null)?null:Enum.valueOf(ListType.class, tmpList$$423));
        rto.lastSeen = ((parcel$$419 .readInt() <0)?null:parcel$$419 .readLong());
        rto.sortKey = ((parcel$$419 .readInt() <0)?null:parcel$$419 .readLong());
        String tmpList$$424 = parcel$$419 .readString();
        rto.contactStatus = ((tmpList$$424 == null)?null:Enum.valueOf(ContactStatus.class, tmpList$$424));
        // Only 1 reads as true; any other int reads as false.
        rto.superLike = parcel$$419 .readInt() == 1;
        rto.recentlyActive = parcel$$419 .readInt() == 1;
        rto.newUser = parcel$$419 .readInt() == 1;
        com.teltetia.qeep.client.android.domain.rto.user.UserRto userRto$$425 = UserRto$$Parcelable.read(parcel$$419, identityMap$$420);
        rto.userRto = userRto$$425;
        rto.visited = parcel$$419 .readInt() == 1;
        rto.online = parcel$$419 .readInt() == 1;
        rto.locked = parcel$$419 .readInt() == 1;
        rto.primaryKey = parcel$$419 .readString();
        rto.photoCount = parcel$$419 .readInt();
        // Later back-references in this parcel to the same identity return this instance.
        identityMap$$420 .put(identity$$421, rto);
        return rto;
    }

}
