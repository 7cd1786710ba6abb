/*
 * Wraps a ProfileValueV2Rto so it can travel in an Android Parcel through Parceler's
 * identity-aware format. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * pass it to the static write and read. Those two methods must keep the same field order: id,
 * valueText, valueKey, enabled, selected. When an instance repeats within one pass, only its id is
 * written, and read returns the instance already rebuilt under that id.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileValueV2Rto$$Parcelable
    implements Parcelable, ParcelWrapper<ProfileValueV2Rto>
{

    /**
     * The wrapped value: it comes from the constructor, or from read when the Parcel is unpacked,
     * and getParcel hands it back.
     */
    private ProfileValueV2Rto profileValueV2Rto$$0;

    public static final Parcelable.Creator<ProfileValueV2Rto$$Parcelable> CREATOR = new Creator<ProfileValueV2Rto$$Parcelable>() {


        @SuppressWarnings(value = {
            "unchecked"
        })
        public ProfileValueV2Rto$$Parcelable createFromParcel(Parcel parcel$$202) {
            // Each unparcel gets its own identity map, so ids never resolve against objects from
            // an earlier parcel.
            return new ProfileValueV2Rto$$Parcelable(read(parcel$$202, new IdentityCollection()));
        }

        public ProfileValueV2Rto$$Parcelable[] newArray(int size) {
            return new ProfileValueV2Rto$$Parcelable[size] ;
        }

    }
    ;

    public ProfileValueV2Rto$$Parcelable(ProfileValueV2Rto profileValueV2Rto$$2) {
        profileValueV2Rto$$0 = profileValueV2Rto$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$198, int flags) {
        write(profileValueV2Rto$$0, parcel$$198, flags, new IdentityCollection());
    }

    public static void write(ProfileValueV2Rto object, Parcel parcel$$199, int flags, IdentityCollection identityMap$$518) {
        // getKey yields -1 for an object not yet written in this pass; any other key means an
        // earlier write, so only that key is emitted.
        int key$$859 = identityMap$$518 .getKey(object);
        if (key$$859 != -1) {
                parcel$$199 .writeInt(key$$859);
        } else {
                // put registers the object and returns its new key, which goes first so read can
                // tell a full entry from a back-reference.
                parcel$$199 .writeInt(identityMap$$518 .put(object));
                parcel$$199 .writeString(object.valueText);
                parcel$$199 .writeString(object.valueKey);
                // Booleans travel as ints; read treats only 1 as true, so any other value comes
                // back false.
                parcel$$199 .writeInt(object.enabled ?  1 :  0);
                parcel$$199 .writeInt(object.selected ?  1 :  0);
        }
    }

    public ProfileValueV2Rto getParcel() {
        return profileValueV2Rto$$0;
    }

    public static ProfileValueV2Rto read(Parcel parcel$$200, IdentityCollection identityMap$$519) {
        int id$$519 = parcel$$200 .readInt();
        if (identityMap$$519 .containsKey(id$$519)) {
            // A known id that is still only reserved belongs to an object whose fields are still
            // being read, so handing it out would expose a half-built instance.
            if (identityMap$$519 .isReserved(id$$519)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((ProfileValueV2Rto) identityMap$$519 .get(id$$519));
        }
        // Reserving before the fields are read puts the key into the reserved state that the check
        // above detects.
        int key$$860 = identityMap$$519 .reserve();
        ProfileValueV2Rto profileValueV2Rto$$1 = new ProfileValueV2Rto();
        identityMap$$519 .put(key$$860, profileValueV2Rto$$1);
        profileValueV2Rto$$1 .valueText = ((String) parcel$$200 .readString());
        profileValueV2Rto$$1 .valueKey = ((String) parcel$$200 .readString());
        profileValueV2Rto$$1 .enabled = parcel$$200 .readInt() ==  1;
        profileValueV2Rto$$1 .selected = parcel$$200 .readInt() ==  1;
        // Storing the finished object under the id read from the parcel lets later back-references
        // with that id return this same instance.
        identityMap$$519 .put(id$$519, profileValueV2Rto$$1);
        return profileValueV2Rto$$1;
    }

}
