/*
 * Lets an InAppNotificationRto travel in an Android Parcel: the wrapper holds one instance,
 * writeToParcel hands it to the static write, and CREATOR rebuilds it through the static read.
 * Both sides use an IdentityCollection that gives each instance an integer key, so an instance
 * seen before is written as its key alone and read back as the same object. write and read must
 * handle the same fields in the same order, because the parcel stores no field names.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InAppNotificationRto$$Parcelable implements Parcelable, ParcelWrapper<InAppNotificationRto> {

    public static final Parcelable.Creator<InAppNotificationRto$$Parcelable> CREATOR = new Parcelable.Creator<InAppNotificationRto$$Parcelable>() {
        public InAppNotificationRto$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty IdentityCollection, so keys only refer to
            // objects within this one parcel.
            return new InAppNotificationRto$$Parcelable(InAppNotificationRto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public InAppNotificationRto$$Parcelable[] newArray(int size) {
            return new InAppNotificationRto$$Parcelable[size];
        }
    };
    private InAppNotificationRto inAppNotificationRto$$0;

    public InAppNotificationRto$$Parcelable(InAppNotificationRto inAppNotificationRto$$2) {
        inAppNotificationRto$$0 = inAppNotificationRto$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(inAppNotificationRto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(InAppNotificationRto inAppNotificationRto$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written during this write.
        int identity = identityMap.getKey(inAppNotificationRto$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key, which is written first; the seven fields then follow in
            // fixed order: imageUrl, collapseKey, link, action, title, body, imageLocked.
            parcel.writeInt(identityMap.put(inAppNotificationRto$$1));
            parcel.writeString(inAppNotificationRto$$1.imageUrl);
            parcel.writeString(inAppNotificationRto$$1.collapseKey);
            parcel.writeString(inAppNotificationRto$$1.link);
            parcel.writeString(inAppNotificationRto$$1.action);
            parcel.writeString(inAppNotificationRto$$1.title);
            parcel.writeString(inAppNotificationRto$$1.body);
            // The boolean goes as an int, 1 for true and 0 for false.
            parcel.writeInt(inAppNotificationRto$$1.imageLocked ? 1 : 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public InAppNotificationRto getParcel() {
        return inAppNotificationRto$$0;
    }

    public static InAppNotificationRto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means the object refers back to itself
            // while it is still being built, so reading cannot go on.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (InAppNotificationRto) identityMap.get(identity);
        }
        // Reserving a key before the fields are read marks this object as under construction for
        // the loop check above.
        int key = identityMap.reserve();
        InAppNotificationRto inAppNotificationRto$$3 = new InAppNotificationRto();
        identityMap.put(key, inAppNotificationRto$$3);
        inAppNotificationRto$$3.imageUrl = parcel.readString();
        inAppNotificationRto$$3.collapseKey = parcel.readString();
        inAppNotificationRto$$3.link = parcel.readString();
        inAppNotificationRto$$3.action = parcel.readString();
        inAppNotificationRto$$3.title = parcel.readString();
        inAppNotificationRto$$3.body = parcel.readString();
        inAppNotificationRto$$3.imageLocked = parcel.readInt() == 1;
        // Maps the key read from the parcel to the finished object, so later references to the
        // same identity resolve to it.
        identityMap.put(identity, inAppNotificationRto$$3);
        return inAppNotificationRto$$3;
    }
}
